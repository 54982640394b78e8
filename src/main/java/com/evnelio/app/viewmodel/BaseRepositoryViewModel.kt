/*
 * An empty ViewModel subclass whose constructor takes an EvnelioRepository.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.ViewModel
import com.evnelio.app.model.EvnelioRepository

class BaseRepositoryViewModel(repository: EvnelioRepository) : ViewModel()
