/*
 * Each click builds a new popup anchored to the clicked view, holding one support item. The
 * fragment is the menu-item listener and receives the choice by item id.
 */
package com.evnelio.app.view

import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import com.evnelio.app.R

/**
 * Shows the timer's overflow menu; TimerFragment handles its clicks.
 */
internal class MoreMenuOnClickListener(private val fragment: TimerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val popup = PopupMenu(v.context, v)
        popup.menu.add(Menu.NONE, R.id.more_menu_support, Menu.NONE, "Contact support")
        popup.setOnMenuItemClickListener(fragment)
        popup.show()
    }
}
