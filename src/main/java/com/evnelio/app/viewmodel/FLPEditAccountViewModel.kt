/*
 * Backs the edit-account screen: it seeds an editable first name from UserInfo and loads a header
 * name from the repository's credentials. It flags when the typed name differs from the stored
 * one, and it hands saving to UploadAccountChangesCoroutine.
 */
package com.evnelio.app.viewmodel

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import com.evnelio.app.model.source.remote.NetworkResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.storage.UserInfo
import kotlinx.coroutines.launch

class FLPEditAccountViewModel(val repository: EvnelioRepository) : ViewModel() {

    // State
    val nameField = MutableLiveData<SpannableStringBuilder?>()
    val isEditing = MutableLiveData<Boolean>()

    val headerName = MutableLiveData<String?>()
    val nameChanged = MutableLiveData<Boolean>()
    // Request state of the name upload.
    val editResult = MutableLiveData<NetworkResult<Void>>()

    init {
        // Initialize name field
        nameField.value = SpannableStringBuilder(UserInfo.firstName)

        // Initialize change detection
        nameChanged.value = false
        viewModelScope.launch {
            val credentials = repository.fetchCredentials()
            // headerName stays null until the fetch returns; null credentials show "Unknown".
            headerName.value = credentials?.first ?: "Unknown"
        }
    }

    fun onNameChanged(newName: String?) {
        // contentEquals is case-sensitive, so with a stored "Ana", "ana" counts as a change while
        // "Ana" or only spaces do not.
        val changed = newName != null && !newName.isBlank() && !UserInfo.firstName.contentEquals(newName)
        nameChanged.value = changed
    }

    fun saveName(name: String?) {
        viewModelScope.launch {
            UploadAccountChangesCoroutine(this@FLPEditAccountViewModel, name).run()
        }
    }
}
