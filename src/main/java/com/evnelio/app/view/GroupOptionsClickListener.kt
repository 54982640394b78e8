package com.evnelio.app.view

import android.view.View
import android.widget.PopupMenu
import com.evnelio.app.R

class GroupOptionsClickListener(val activity: FLPGroupActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PopupMenu(activity, activity.binding.optionsAnchor).apply {
            setOnMenuItemClickListener(activity)
            // An error takes precedence over data. A null hasData counts as empty, so the full
            // menu needs hasData true.
            if (activity.viewModel.hasError.value == true) {
                inflate(R.menu.group_menu_error)
            } else if (activity.viewModel.hasData.value != true) {
                inflate(R.menu.group_menu_empty)
            } else {
                inflate(R.menu.group_menu)
            }
            show()
        }
    }
}
