/*
 * Hides the home toolbar overlay each time an item list arrives, without reading the items;
 * binding must be set.
 */
package com.evnelio.app.view.ui.home

import android.view.View
import com.evnelio.app.viewmodel.ListItem

internal class OverlayHider(
    private val fragment: HomeFragment,
) : (ArrayList<ListItem>) -> Unit {
    override fun invoke(items: ArrayList<ListItem>) {
        fragment.binding!!.toolbar.overlay.visibility = View.GONE
    }
}
