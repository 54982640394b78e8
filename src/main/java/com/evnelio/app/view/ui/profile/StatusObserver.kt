/*
 * Mirrors the username availability check in the input's end icon and outline colour. While
 * loading it shows a spinning progress drawable. An available name gets a star and the secondary
 * colour, and an unavailable one gets a cancel icon and the error colour. Any other value clears
 * the icon and greys the outline.
 */
package com.evnelio.app.view.ui.profile

import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.evnelio.app.R
import com.evnelio.app.viewmodel.AvailabilityState

class StatusObserver(
    private val fragment: UsernameFragment
) : (AvailabilityState?) -> Unit {

    override fun invoke(state: AvailabilityState?) {
        // Skipped while the fragment is detached, since colours and drawables need a context.
        fragment.context?.let { context ->
            when (state) {
                AvailabilityState.Loading -> {
                    // A new drawable is created on each Loading update, and it shows no animation
                    // until start() is called.
                    CircularProgressDrawable(context).apply {
                        setStyle(CircularProgressDrawable.DEFAULT)
                        setColorSchemeColors(context.getColor(R.color.color_brand_primary))
                        fragment.binding!!.nameLayout.endIconDrawable = this
                    }.also { it.start() }
                }
                AvailabilityState.Available -> {
                    fragment.binding!!.nameLayout.apply {
                        endIconDrawable = context.getDrawable(R.drawable.abc_ic_star_black_48dp)
                        boxStrokeColor = context.getColor(R.color.color_unfocused_secondary)
                    }
                }
                AvailabilityState.Unavailable -> {
                    fragment.binding!!.nameLayout.apply {
                        endIconDrawable = context.getDrawable(R.drawable.abc_ic_cancel_black_24dp)
                        boxStrokeColor = context.getColor(R.color.color_error)
                    }
                }
                else -> {
                    // Covers a null state and any state not listed above.
                    fragment.binding!!.nameLayout.apply {
                        endIconDrawable = null
                        boxStrokeColor = context.getColor(R.color.color_material_grey_light)
                    }
                }
            }
        }
    }

}
