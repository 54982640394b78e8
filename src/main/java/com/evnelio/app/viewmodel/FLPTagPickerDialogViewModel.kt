/*
 * Reuses the shared tag view model logic, initializing its tags with false when constructed.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.EvnelioRepository

class FLPTagPickerDialogViewModel(
    repository: EvnelioRepository
) : TagBaseViewModel(repository) {

    init {
        initializeTags(false)
    }
}
