/*
 * An observable row model for an app in an editable list, bound through BR.appViewModel into
 * list_item_whitelist_edit.
 */
package com.evnelio.app.viewmodel

import android.view.View
import androidx.databinding.BaseObservable
import com.evnelio.app.BR
import com.evnelio.app.R

class ViewItemModel(
    val applicationName: String,
    val applicationPackage: String,
    var checked: Boolean,
    val badgeCount: Int
) : BaseObservable(), ListItem {
    override val variableId = BR.appViewModel
    override val layoutId = R.layout.list_item_whitelist_edit
    /**
     * Both callbacks stay null until they are assigned from outside this class.
     */
    var onSelectAction: ((ViewItemModel) -> Unit)? = null
    var onRunAction: ((ViewItemModel,View) -> Unit)? = null

}
