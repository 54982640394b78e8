/*
 * Sets up the tag management screen. onCreate inflates the binding, gives it this activity as
 * lifecycle owner and the tags view model, sets it as content and applies insets. It then hands
 * swipe-to-refresh and the back button to listener objects, and observes six view-model LiveData
 * streams, each with its own handler that holds this activity.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import androidx.activity.viewModels
import app.databinding.TagsManageBinding
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.viewmodel.FLPManageTagsViewModel

class FLPManageTagsActivity: ManageTagsBaseActivity() {
    lateinit var binding: TagsManageBinding

    /**
     * Created lazily on first access (setViewModel below). It is scoped to this activity and
     * survives configuration changes.
     */
    val tagsViewModel: FLPManageTagsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated and set as content before the insets listener, which takes
        // binding.rootLayout from it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_manage_tags, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(tagsViewModel)
        setContentView(binding.root)
        binding.rootLayout.applyInsetsListener(48)

        // The refresh listener gets this activity, so it can reach both the binding and the view
        // model.
        binding.swipeRefresh.setOnRefreshListener(TagsRefreshListener(this))

        binding.backButton.setOnClickListener(ManageTagsCloseListener(this))

        // Each response stream has its own handler, and all of them stop receiving updates once
        // the activity is destroyed.
        tagsViewModel.response.observe(this, TagsResultHandler(this))
        tagsViewModel.createTagResponse.observe(this, ManageTagsStateListener(this))
        tagsViewModel.editTagResponse.observe(this, ManageTagsVoidStateListener(this))
        tagsViewModel.deleteTagResponse.observe(this, ManageTagsResultHandler(this))
        tagsViewModel.addTagEvent.observe(this, ShowTagDialogHandler(this))
        tagsViewModel.tagEvents.observe(this, ManageTagsEditHandler(this))
    }
}
