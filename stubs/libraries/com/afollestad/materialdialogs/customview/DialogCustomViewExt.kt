// Stand-in for Material Dialogs 3's custom-view module (com.afollestad.material-dialogs:core, customview).
package com.afollestad.materialdialogs.customview

import android.view.LayoutInflater
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

fun MaterialDialog.customView(
    viewRes: Int? = null,
    view: View? = null,
    scrollable: Boolean = false,
    noVerticalPadding: Boolean = false,
    horizontalPadding: Boolean = false,
    dialogWrapContent: Boolean = false
): MaterialDialog {
    val content = view ?: LayoutInflater.from(windowContext).inflate(requireNotNull(viewRes) { "Pass either a view or a layout" }, contentFrame, false)
    customView = content
    setDialogContent(content)
    return this
}

fun MaterialDialog.getCustomView(): View =
    customView ?: throw IllegalStateException("You have not setup this dialog as a customView dialog.")
