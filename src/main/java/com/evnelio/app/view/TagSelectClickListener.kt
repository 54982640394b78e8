/*
 * When clicked, selects the bound tag in the time-tag view model, passing its identifier, text and
 * color id.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.viewmodel.TimeTagBaseViewModel
import tagmodel.Tag

class TagSelectClickListener(
    private val viewModel: TimeTagBaseViewModel,
    private val tag: Tag
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // The tag is fixed when the listener is built, so each row needs its own listener.
        viewModel.selectTag(tag.identifier, tag.tag, tag.colorID)
    }
}
