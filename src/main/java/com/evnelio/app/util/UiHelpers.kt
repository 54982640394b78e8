/*
 * UI helpers that build tag chips, map tag color names to color resources, and color the status
 * bar. `addTagChip` and `getTagColorRes` accept the same ten color names and both fall back to red
 * for any other value, including null. `setStatusBarColor` sets the bar color and always requests
 * light status bar styling.
 */
package com.evnelio.app.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.ColorRes
import com.evnelio.app.R
import com.evnelio.app.view.AppCompatBaseActivity
import com.evnelio.app.view.TagButton
import com.google.android.flexbox.FlexboxLayout
import tagmodel.Tag
import java.util.Locale

object UiHelpers {
    /**
     * Adds one chip to `tagRows` and returns true when this tag matches `existingTag`, so the
     * caller can tell whether the earlier selection is still present.
     */
    fun addTagChip(context: Context, tag: Tag, tagRows: FlexboxLayout, existingTag: String?, onClickListener: View.OnClickListener): Boolean {
        // An unknown or missing `colorID` falls back to the red layout.
        val layoutId = when (tag.colorID) {
            "red" -> R.layout.tag_item_red
            "orange" -> R.layout.tag_item_orange
            "yellow" -> R.layout.tag_item_yellow
            "green" -> R.layout.tag_item_green
            "blue" -> R.layout.tag_item_blue
            "navy" -> R.layout.tag_item_navy
            "bubblegum" -> R.layout.tag_item_bubblegum
            "pink" -> R.layout.tag_item_pink
            "purple" -> R.layout.tag_item_purple
            "teal" -> R.layout.tag_item_teal
            else -> R.layout.tag_item_red
        }
        // Compares case-insensitively using `Locale.ROOT`, so the result does not depend on the
        // device language; a null `existingTag` never matches.
        val isLastSelected = tag.tag.lowercase(Locale.ROOT) == existingTag?.lowercase(Locale.ROOT)
        val tagButton = TagButton(context, layoutId).apply {
            tagID = tag.identifier
            outlineProvider = null
            elevation = 0f
            maxLines = 1
            text = tag.tag.capitalize()
            isSelected = isLastSelected
            setOnClickListener(onClickListener)
        }
        tagRows.addView(tagButton)

        // need to set the height after the tag is added to the view
        val tagButtonLayoutParams = tagButton.layoutParams as ViewGroup.MarginLayoutParams
        // The cast throws if the params `FlexboxLayout` assigned are not `MarginLayoutParams`.
        tagButtonLayoutParams.height = 40.dpToPx()
        tagButton.layoutParams = tagButtonLayoutParams

        return isLastSelected
    }

    /**
     * Some names map to tag-specific colors such as `tagRed`, others to general colors such as
     * `orange`; any other value, including null, gives `tagRed`.
     */
    fun getTagColorRes(color: String?): Int {
        return when (color) {
            "red" -> R.color.tagRed
            "orange" -> R.color.orange
            "yellow" -> R.color.tagYellow
            "green" -> R.color.tagGreen
            "blue" -> R.color.tagBlue
            "navy" -> R.color.navy
            "bubblegum" -> R.color.bubblegum
            "pink" -> R.color.tagPink
            "purple" -> R.color.purple
            "teal" -> R.color.teal
            else -> R.color.tagRed
        }
    }


    fun setStatusBarColor(activity: AppCompatBaseActivity, @ColorRes colorRes: Int) {
        val window = activity.window
        // `statusBarColor` only takes effect when the window draws the system bar backgrounds, so
        // the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = activity.getColor(colorRes)

        // This requests dark status bar icons whatever color was set; on API 30 and later nothing
        // happens if the decor view has no insets controller.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // For API levels below 30, use the legacy method
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
