package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.AllTagsResult
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tagmodel.Tag

class FLPManageTagsViewModel(repository: EvnelioRepository) : TagBaseViewModel(repository) {

    /**
     * The list starts empty so its value is non-null before the first load finishes.
     */
    val tagItems = MutableLiveData<ArrayList<ListItem>>(arrayListOf())
    // The tapped tag row, for the edit dialog.
    val tagEvents = SingleLiveEvent<TagItem>()
    private var loadJob: Job? = null

    init {
        loadTags()
    }

    fun loadTags() {
        // Cancelling the earlier load stops a slower, stale result from overwriting a newer one.
        // The result arrives in response, whose observer passes a success to applyTags; a failed
        // load keeps the current list.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            fetchUserTags()
        }
    }

    /**
     * Reloads the tags when the list is pulled to refresh.
     */
    fun refresh() {
        loadTags()
    }

    fun applyTags(data: AllTagsResult) {
        // The list is built separately and published once, so observers get a single update with
        // the add card first.
        val tempArray = arrayListOf<ListItem>()

        val addItem = CardViewModel().apply {
            action = { addTagAction() }
        }
        tempArray.add(addItem)

        // A tag without a colorID gets the "red" theme.
        data.tags.forEachIndexed { position, tagResult ->
            val item = TagItem(
                tagID = tagResult.identifier,
                tagName = tagResult.tag,
                tagTheme = tagResult.colorID ?: "red",
                position = position,
            )
            item.onTagSelected = ManageTagsUpdater(this)
            tempArray.add(item)
        }

        tagItems.value = tempArray
    }

    override fun tagCreated(newTag: Tag) {
        super.tagCreated(newTag)
        tagItems.value?.let { items ->
            items.add(TagItem(
                tagID = newTag.identifier,
                tagName = newTag.tag,
                tagTheme = newTag.colorID ?: "red",
                position = items.size - 1,
            ).apply { onTagSelected = ManageTagsUpdater(this@FLPManageTagsViewModel) })
        }
        // Reassigning the same list is what notifies observers, because the in-place add alone
        // does not.
        tagItems.value = tagItems.value
    }

    override fun tagDeleted(tagID: String) {
        super.tagDeleted(tagID)
        val items = tagItems.value
        if (items != null) {
            // Only TagItem rows are matched, so the add card is skipped.
            val index = items.indexOfFirst { it is TagItem && it.tagID == tagID }
            if (index >= 0) {
                items.removeAt(index)
                tagItems.value = items
            }
        }
    }

    override fun tagModified(updatedTag: Tag) {
        super.tagModified(updatedTag)
        tagItems.value?.let { items ->
            val item = items.firstOrNull { it is TagItem && it.tagID == updatedTag.identifier } as TagItem?
            // The existing row is changed in place and the list is not reassigned, so only
            // property notifications reach the view.
            item?.apply {
                tagName = updatedTag.tag
                tagTheme = updatedTag.colorID ?: "red"
                // Refresh the bound tag fields
                notifyChange()
            }
        }
    }
}
