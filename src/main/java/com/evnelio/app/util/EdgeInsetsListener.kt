/*
 * Keeps one edge of a view clear of the status bar, navigation bar and caption bar by adding their
 * inset to a margin or padding. The edge is chosen by `gravity`. The listener runs again on every
 * inset dispatch, so each pass rebuilds the offset from a base value instead of adding to the
 * current one. Top and bottom bases come from constructor arguments. Start and end bases are
 * captured on the first pass into `baseOffset`. `applyInsetsListener` in ViewMargins.kt installs
 * it in margin mode and writes margins through `setViewMargins`.
 */
package com.evnelio.app.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Offsets a view by the system bar insets on the edge given by [gravity],
 * either through its margins or through its padding.
 */
class EdgeInsetsListener(
    private val gravity: Int,
    private val useMargins: Boolean = false,
    private val topMargin: Int = 0,
    private val topPadding: Int = 0,
    private val bottomMargin: Int = 0,
    private val bottomPadding: Int = 0
) : OnApplyWindowInsetsListener {

    /**
     * Stays null until the first START or END pass, then holds the original start or end offset so
     * repeated passes don't stack insets. For example, start padding 16 with a left inset of 24
     * gives 40 on every pass, not 40 then 64.
     */
    private var baseOffset: Int? = null

    /**
     * Top and bottom are rebuilt from the stored base values on each pass, while start and end
     * use the margin or padding the view had on the first pass.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // One `Insets` value covering all three bar types together; the branches below use only
        // the side that matches `gravity`.
        val systemInsets = windowInsets.getInsets(
            WindowInsetsCompat.Type.statusBars() or
            WindowInsetsCompat.Type.navigationBars() or
            WindowInsetsCompat.Type.captionBar()
        )
        // `gravity` must equal one of these four constants exactly; any other value, including
        // combinations, matches no branch and leaves the view unchanged.
        when (gravity) {
            Gravity.TOP -> {
                if (useMargins) {
                    // For example, a base top margin of 8 with a 24 status bar inset gives a top
                    // margin of 32.
                    val margin = topMargin + systemInsets.top
                    // `setViewMargins` defaults every side not passed to 0, so this also sets the
                    // bottom, left and right margins to 0.
                    view.setViewMargins(top = margin)
                } else {
                    view.setPaddingRelative(
                            view.paddingStart,
                            topPadding  + systemInsets.top,
                            view.paddingEnd,
                            view.paddingBottom
                    )
                }
            }
            Gravity.BOTTOM -> {
                if (useMargins) {
                    // As in the TOP branch, the other three margins are reset to 0 by
                    // `setViewMargins`.
                    view.setViewMargins(bottom = systemInsets.bottom + bottomMargin)
                } else {
                    view.setPaddingRelative(
                            view.paddingStart,
                            view.paddingTop,
                            view.paddingEnd,
                            systemInsets.bottom + bottomPadding
                    )
                }
            }
            Gravity.START -> {
                if (useMargins) {
                    // If the layout params are not `MarginLayoutParams` the base is 0, and
                    // `setViewMargins` then changes nothing.
                    val margin = baseOffset ?: ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0).also { baseOffset = it }
                    view.setViewMargins(left = margin + systemInsets.left)
                } else {
                    view.setPaddingRelative(
                            (baseOffset ?: view.paddingStart.also { baseOffset = it }) + systemInsets.left,
                            view.paddingTop,
                            view.paddingEnd,
                            view.paddingBottom
                    )
                }
            }
            Gravity.END -> {
                if (useMargins) {
                    val margin = baseOffset ?: ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0).also { baseOffset = it }
                    view.setViewMargins(right = margin + systemInsets.right)
                } else {
                    view.setPaddingRelative(
                            view.paddingStart,
                            view.paddingTop,
                            (baseOffset ?: view.paddingEnd.also { baseOffset = it }) + systemInsets.right,
                            view.paddingBottom
                    )
                }
            }
        }

        // Returns the insets unconsumed, so they still reach the view's children.
        return windowInsets
    }
}
