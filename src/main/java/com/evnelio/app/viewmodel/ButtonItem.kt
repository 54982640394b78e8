package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

class ButtonItem(val buttonTitle: String) : BaseObservable(), ListItem {
    // Layout resource id of the button cell
    override val layoutId: Int = 2131493118
    // Data binding variable id
    override val variableId: Int = 128

    /**
     * Stays null until a caller assigns a handler.
     */
    var onClick: (() -> Unit)? = null
}
