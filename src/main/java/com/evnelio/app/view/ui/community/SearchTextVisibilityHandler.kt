/*
 * Shows each hint label only when the name is null or blank and its paired input has focus:
 * subheaderText goes with descriptionEdit, headerText with nameEdit.
 */
package com.evnelio.app.view.ui.community

import android.view.View

internal class SearchTextVisibilityHandler(private val owner: CreateGroupFragment) :
    (String?) -> Unit {
    override fun invoke(name: String?) {
        owner.binding!!.subheaderText.visibility =
            if (name.isNullOrBlank() && owner.binding!!.descriptionEdit.hasFocus()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        owner.binding!!.headerText.visibility =
            if (name.isNullOrBlank() && owner.binding!!.nameEdit.hasFocus()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
