package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.AllTagsResult
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.util.UiHelpers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tags.Tag

class FLPManageTagsViewModel(repository: EvnelioRepository) : TagBaseViewModel(repository) {

    /**
     * The list starts empty so its value is non-null before the first load finishes.
     */
    val tagItems = MutableLiveData<ArrayList<ListItem>>(arrayListOf())
    val tagEvents = SingleLiveEvent<TagEvent>()
    private var loadJob: Job? = null

    init {
        loadTags()
    }

    fun loadTags() {
        // Cancelling the earlier load stops a slower, stale result from overwriting a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val data: AllTagsResult = repository.getAllTags()
                populateTags(data)
            } catch (e: Exception) {
                // A failed load keeps the current list
            }
        }
    }

    fun populateTags(data: AllTagsResult) {
        // The list is built separately and published once, so observers get a single update with
        // the add card first.
        val tempArray = arrayListOf<ListItem>()

        val addItem = CardViewModel().apply {
            onAddClick = AddTagClickListener(this@FLPManageTagsViewModel)
        }
        tempArray.add(addItem)

        // A tag without a colorID gets the "red" theme.
        data.tags.forEach { tagResult ->
            val item = ActivityTagViewModel(
                tagId = tagResult.identifier,
                tagName = tagResult.tag,
                tagTheme = tagResult.colorID ?: "red",
                color = UiHelpers.getTagColorRes(tagResult.colorID),
            )
            item.onTagSelected = TagClickListener(this)
            tempArray.add(item)
        }

        tagItems.value = tempArray
    }

    override fun tagCreated(newTag: Tag) {
        super.tagCreated(newTag)
        tagItems.value?.add(ActivityTagViewModel(
            tagId = newTag.id,
            tagName = newTag.name,
            tagTheme = newTag.color ?: "red",
            color = UiHelpers.getTagColorRes(newTag.color),
        ))
        // Reassigning the same list is what notifies observers, because the in-place add alone
        // does not.
        tagItems.value = tagItems.value
    }

    override fun tagDeleted(tagID: String) {
        super.tagDeleted(tagID)
        val items = tagItems.value
        if (items != null) {
            // Only ActivityTagViewModel rows are matched, so the add card is skipped.
            val index = items.indexOfFirst { it is ActivityTagViewModel && it.tagId == tagID }
            items.removeAt(index)
            tagItems.value = items
        }
    }

    override fun tagModified(updatedTag: Tag) {
        super.tagModified(updatedTag)
        tagItems.value?.let { items ->
            val item = items.firstOrNull { it is ActivityTagViewModel && it.tagId == updatedTag.id } as ActivityTagViewModel
            // The existing row is changed in place and the list is not reassigned, so only
            // property notifications reach the view.
            item.apply {
                tagName = updatedTag.name
                val newTheme = updatedTag.color ?: "red"
                tagTheme = newTheme
                color = UiHelpers.getTagColorRes(newTheme)
                // Refresh the bound tag fields
                notifyPropertyChanged(98)
                notifyPropertyChanged(97)
            }
        }
    }
}
