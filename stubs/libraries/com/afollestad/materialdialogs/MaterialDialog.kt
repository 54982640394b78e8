// Stand-in for Material Dialogs 3 (com.afollestad.material-dialogs:core), whose 3.x releases are served from
// no registry reachable here: the same calls the app makes, on a plain platform Dialog.
package com.afollestad.materialdialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

class MaterialDialog(val windowContext: Context) : Dialog(windowContext) {

    internal val contentFrame = FrameLayout(windowContext)
    internal var customView: View? = null

    init {
        setContentView(contentFrame)
    }

    fun cornerRadius(literalDp: Float? = null, res: Int? = null): MaterialDialog {
        val radius = when {
            literalDp != null -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, literalDp, context.resources.displayMetrics)
            res != null -> context.resources.getDimension(res)
            else -> 0f
        }
        window?.setBackgroundDrawable(GradientDrawable().apply { cornerRadius = radius })
        return this
    }

    fun cancelable(cancelable: Boolean): MaterialDialog {
        setCancelable(cancelable)
        return this
    }

    /** Puts the dialog's content in place; a later call replaces it. */
    internal fun setDialogContent(view: View) {
        contentFrame.removeAllViews()
        contentFrame.addView(view)
    }
}
