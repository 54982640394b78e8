// Stand-in for Material Dialogs 3's list module (com.afollestad.material-dialogs:core, list).
package com.afollestad.materialdialogs.list

import android.widget.ArrayAdapter
import android.widget.ListView
import com.afollestad.materialdialogs.MaterialDialog

typealias ItemListener = ((dialog: MaterialDialog, index: Int, text: CharSequence) -> Unit)?

/** A list of items; a tap calls selection with the item and, as the real dialog does, closes the dialog. */
fun MaterialDialog.listItems(
    res: Int? = null,
    items: List<CharSequence>? = null,
    disabledIndices: IntArray? = null,
    waitForPositiveButton: Boolean = true,
    selection: ItemListener = null
): MaterialDialog {
    val texts: List<CharSequence> = items ?: windowContext.resources.getTextArray(requireNotNull(res) { "Pass either items or a string array" }).toList()
    val list = ListView(windowContext)
    list.adapter = ArrayAdapter(windowContext, android.R.layout.simple_list_item_1, texts)
    list.setOnItemClickListener { _, _, index, _ ->
        if (disabledIndices?.contains(index) == true) return@setOnItemClickListener
        selection?.invoke(this, index, texts[index])
        dismiss()
    }
    setDialogContent(list)
    return this
}
