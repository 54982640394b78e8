/*
 * Holds tag state for screens that list, pick, create, edit and delete tags. Each network
 * operation launches a coroutine in viewModelScope, sets its response LiveData to Loading, then
 * collects the repository flow into a collector object that is handed this view model. The tag
 * list in _userTags is changed in place by tagChanged, tagCreated, tagModified and tagDeleted,
 * then assigned back to itself so observers are notified. None of these changes the list while it
 * is null, so initializeTags must have run first. Selection is held as an id, a name and a colour
 * id.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.ActivityTagEditParams
import com.evnelio.app.model.ActivityTagParams
import com.evnelio.app.model.ActivityTagResult
import com.evnelio.app.model.AllTagsResult
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.view.ui.dialogs.TagActions
import com.evnelio.app.view.ui.dialogs.TagEditListener
import kotlinx.coroutines.launch
import tagmodel.Tag

open class TagBaseViewModel (val repository: EvnelioRepository) : ViewModel(),
    TagEditListener, TagActions {

    val _response = MutableLiveData<NetworkResult<AllTagsResult>>()
    val response: LiveData<NetworkResult<AllTagsResult>> = _response

    val _createTagResponse = MutableLiveData<NetworkResult<ActivityTagResult>>()
    val createTagResponse: LiveData<NetworkResult<ActivityTagResult>> = _createTagResponse

    val _editTagResponse = MutableLiveData<NetworkResult<Void>>()
    val editTagResponse: LiveData<NetworkResult<Void>> = _editTagResponse

    val _deleteTagResponse = MutableLiveData<NetworkResult<Void>>()
    val deleteTagResponse: LiveData<NetworkResult<Void>> = _deleteTagResponse

    /**
     * Has no value until initializeTags runs, so every `?.run` mutator below is a no-op before
     * then.
     */
    val _userTags = MutableLiveData<ArrayList<Tag>?>()
    val userTags: LiveData<ArrayList<Tag>?> get() = _userTags

    val fetchTagsError = SingleLiveEvent<Boolean>()
    val fetchTagsEvent = SingleLiveEvent<Boolean>()
    val tagsAvailableEvent = SingleLiveEvent<Boolean>()

    val _selectedTag = MutableLiveData<String?>()
    val selectedTag: LiveData<String?> get() = _selectedTag

    val _selectedTagName = MutableLiveData<String?>()
    val selectedTagName: LiveData<String?> get() = _selectedTagName

    var selectedColorID: String? = null

    val _addTagEvent = SingleLiveEvent<Boolean>()
    val addTagEvent: SingleLiveEvent<Boolean> get() = _addTagEvent

    fun initializeTags(includeCrud: Boolean) {

        // Set synchronously before the launch, so an empty list exists for the mutators even
        // before the flow emits.
        _userTags.value = ArrayList()

        viewModelScope.launch {
            // includeCrud chooses between the top and the full local tag lists, and is also passed
            // to the collector.
            val flow = if (includeCrud) {
                repository.getTopLocalTags()
            } else {
                repository.getAllLocalTags()
            }

            flow.collect(InitializeTagsCollector<Any>(this@TagBaseViewModel, includeCrud))
        }
    }

    fun insertMissingTag() {

        viewModelScope.launch {

            // With no selected name, the coroutine ends without querying the repository.
            val tagName = _selectedTagName.value ?: return@launch
            repository.fetchTag(tagName).collect(
                InsertMissingTagCollector<Any>(this@TagBaseViewModel)
            )
        }
    }

    /**
     * With forceSelected false, this toggles. If "a" is selected, selectTag("a", …) clears the id,
     * name and colour, while selectTag("b", …) switches to "b". With forceSelected true, "a" stays
     * selected and its name and colour are overwritten.
     */
    open fun selectTag(tagID: String, name: String, selectedColorID: String?, forceSelected: Boolean = false) {

        if (forceSelected) {
            _selectedTag.value = tagID
            _selectedTagName.value = name
            this.selectedColorID = selectedColorID
        } else if (_selectedTag.value == tagID) {
            // Selecting the already selected tag clears the selection
            _selectedTagName.value = null
            this.selectedColorID = null
            _selectedTag.value = null
        } else {
            _selectedTagName.value = name
            this.selectedColorID = selectedColorID
            _selectedTag.value = tagID
        }
    }

    override fun tagChanged(tagID: String, name: String, tagTheme: String?) {

        _userTags.value?.run {

            // A new Tag is appended only for an unknown id, so repeated calls never add
            // duplicates.
            val found = any { it.identifier == tagID }
            if (!found) {
                add(Tag(name, tagTheme, tagID, 0L))
            }
            _userTags.value = this
        }

        // Non-forced, so calling this for the tag that is already selected clears the selection
        // instead.
        selectTag(tagID, name, tagTheme)
    }

    open fun tagCreated(newTag: Tag) {

        _userTags.value?.run {
            add(newTag)
            // A single-element list is left unsorted. Otherwise the whole list is ordered by the
            // `tag` property.
            if (size > 1) {
                sortBy { it.tag }
            }
            _userTags.value = this
        }
    }

    open fun tagModified(updatedTag: Tag) {

        _userTags.value?.run {
            val listIndex = indexOfFirst { it.identifier == updatedTag.identifier }
            // An unknown id leaves the list untouched and sends no update. A match is removed and
            // the updated tag appended at the end, without re-sorting.
            if (listIndex >= 0) {
                removeAt(listIndex)
                add(updatedTag)
                _userTags.value = this
            }
        }
    }

    open fun tagDeleted(tagID: String) {

        _userTags.value?.run {
            val listIndex = indexOfFirst { it.identifier == tagID }
            // Only the first entry with this id is removed, and observers are updated only when
            // one is found.
            if (listIndex >= 0) {
                removeAt(listIndex)
                _userTags.value = this
            }
        }
    }

    suspend fun fetchUserTags(top: Boolean = false) {
        // The event fires before the fetch starts. Because the work runs in a separate launch,
        // this suspend function returns before any result arrives.
        fetchTagsEvent.value = true
        viewModelScope.launch {
            _response.value = NetworkResult.Loading()
            repository.getAllTags().collect(FetchTagsCollector(this@TagBaseViewModel, top))
        }
    }

    override fun createTag(tagName: String, tagTheme: String) {

        viewModelScope.launch {
            val newTag = ActivityTagParams(tagName, tagTheme)
            _createTagResponse.value = NetworkResult.Loading()
            repository.createTag(newTag).collect(TagCreateCollector(this@TagBaseViewModel))
        }
    }

    override fun updateTag(tagID: String, tagName: String, tagTheme: String) {

        viewModelScope.launch {
            val editTag = ActivityTagEditParams(tagID, tagName, tagTheme)
            _editTagResponse.value = NetworkResult.Loading()
            repository.editTag(editTag).collect(
                EditTagCollector(this@TagBaseViewModel, tagName, tagTheme, tagID)
            )
        }
    }

    override fun deleteTag(tagID: String) {

        viewModelScope.launch {
            _deleteTagResponse.value = NetworkResult.Loading()
            repository.deleteTag(tagID).collect(DeleteTagCollector(this@TagBaseViewModel, tagID))
        }
    }

    override fun addTagAction() {
        // A SingleLiveEvent, so each add request reaches the UI as a one-off event.
        addTagEvent.value = true
    }
}
