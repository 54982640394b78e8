/*
 * Data-binding adapters used from layout XML. They fill a RecyclerView with list items, set
 * drawables, card and stroke colours, radio padding and image tints, and load remote images with
 * Picasso. Each adapter runs when the value of its bound attribute is set.
 */
package com.evnelio.app.view

import com.evnelio.app.viewmodel.ListItem
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.R
import com.evnelio.app.view.ui.components.CustomRadioButton
import com.google.android.material.card.MaterialCardView
import com.squareup.picasso.Picasso
import transformation.ImageTransformation
import java.util.ArrayList

// ADAPTERS ///////////////////////////////////////////////////////////////////////////////////////

@BindingAdapter(value = ["itemList"], requireAll = false)
fun bindAdapterItems(recyclerView: RecyclerView, items: ArrayList<out ListItem>?) {
    // An existing TimeTagItemAdapter is reused; any other adapter, or none, is replaced
    // by a fresh one.
    val adapter = recyclerView.adapter
    val itemAdapter =
        if (adapter is TimeTagItemAdapter) {
            adapter
        } else {
            val newAdapter = TimeTagItemAdapter()
            recyclerView.adapter = newAdapter
            newAdapter
        }
    // A null list leaves the adapter empty. notifyDataSetChanged then redraws every row, since no
    // per-item diff is made.
    itemAdapter.items = items ?: emptyList()
    itemAdapter.notifyDataSetChanged()
}

@BindingAdapter(value = ["defaultImage"], requireAll = false)
fun setImageFromResource(view: ImageView?, image: Int?) {
    // With requireAll false, a missing value arrives as null, so nothing is set and the previous
    // drawable stays.
    if (view?.context != null && image != null) {
        view.setImageDrawable(view.context.getDrawable(image))
    }
}

@BindingAdapter("strokeColorRes")
fun setStrokeColorRes(@ColorRes colorRes: Int, view: View) {
    // Only MaterialCardView has a stroke; other views are left unchanged.
    if (view is MaterialCardView) {
        view.strokeColor = view.context.getColor(colorRes)
    }
}

@BindingAdapter("cardColorRes")
fun setCardColorRes(@ColorRes colorRes: Int, view: View) {
    if (view is MaterialCardView) {
        view.setCardBackgroundColor(view.context.getColor(colorRes))
    } else {
        // Views that are not cards get a plain background colour.
        view.setBackgroundColor(view.context.getColor(colorRes))
    }
}

@BindingAdapter("cardRadioStartPadding")
fun setRadioStartPadding(view: CustomRadioButton) {
    // The attribute's value is not read; the padding is always 16dp.
    view.setStartPaddingDp(16f)
}

@BindingAdapter("srcForeColor")
fun ImageView.tintImage(color: Int) {
    // color is an already-resolved colour int, not a resource id.
    this.setColorFilter(color)
}

@BindingAdapter("srcTintColor")
fun tintImageFromHex(imageView: ImageView, color: String?) {
    // Expects a string that Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB". An invalid
    // string throws IllegalArgumentException, and null falls back to black.
    imageView.setColorFilter(if (color != null) Color.parseColor(color) else imageView.context.getColor(R.color.black))
}

@BindingAdapter(value = ["imageURL"], requireAll = false)
fun loadImageInto(view: ImageView, imageURL: String?) {
    // Each bind starts a new load, which passes through ImageTransformation before the image is
    // shown.
    Picasso.get().load(imageURL).transform(ImageTransformation()).into(view)
}
