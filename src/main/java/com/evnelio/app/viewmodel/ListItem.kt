package com.evnelio.app.viewmodel

/**
 * Implemented by list rows so an adapter can pick a layout and view type.
 */
interface ListItem {
    val layoutId: Int

    // Rows that share a layout share a view type unless they override this.
    val viewType: Int
        get() = layoutId

    // Data-binding variable the row is bound to; 0 (BR._all) for rows bound by their own code.
    val variableId: Int
        get() = 0

    companion object
}
