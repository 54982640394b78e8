package com.evnelio.app.view

import com.evnelio.app.model.source.remote.NetworkResult
import android.view.View
import android.widget.PopupMenu
import com.evnelio.app.R

class GroupOptionsClickListener(val activity: FLPGroupActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PopupMenu(activity, activity.binding.closeButton).apply {
            setOnMenuItemClickListener(activity)
            // An error takes precedence over data. Until the group is loaded, the empty menu shows.
            if (activity.viewModel.groupTitle.value is NetworkResult.Error) {
                inflate(R.menu.group_menu_error)
            } else if (activity.viewModel.group == null) {
                inflate(R.menu.group_menu_empty)
            } else {
                inflate(R.menu.group_menu)
                // Editing and deleting are the owner's; members see share, copy code and leave.
                val isOwner = activity.viewModel.confirmButtonVisibility.value == true
                menu.findItem(R.id.action_edit).isVisible = isOwner
                menu.findItem(R.id.action_delete).isVisible = isOwner
            }
            show()
        }
    }
}
