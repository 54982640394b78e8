/*
 * Observable list item for an edit-button row that holds its enabled, label and visibility state,
 * plus delete, cancel and edit callbacks that stay null until they are assigned.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

class EditButtonItem(enabled: Boolean, editButtonText: String, visible: Boolean) :
    BaseObservable(),
    ListItem {
    var enabled: Boolean = enabled
    var editButtonText: String = editButtonText
    var visible: Boolean = visible
    var `onDelete`: (() -> Unit)? = null
    var `onCancel`: (() -> Unit)? = null
    var onEdit: (() -> Unit)? = null

    // layout resource id
    override val layoutId: Int = 2131493117

    // data binding variable id
    override val variableId: Int = 103
}
