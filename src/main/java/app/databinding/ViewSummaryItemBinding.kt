/*
 * Binds one summary row. The constructor maps the six layout views, clears their tags and marks
 * the row dirty. setVariable stores the item and requests a rebind. executeBindings runs later
 * through ViewDataBinding, clears the dirty flags and copies the item's fields into the five
 * views. After construction, mDirtyFlags is only read or written inside synchronized(this).
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.evnelio.app.view.setImageFromResource
import com.evnelio.app.view.tintImageFromHex
import com.evnelio.app.viewmodel.SummaryItem

/**
 * Binds a [SummaryItem] (one row of the older friend-activity feed) to view_summary_item: the
 * avatar tinted with the user's colour, its ring, who did what, and how long ago. The item's
 * values never change, so only setting it (0x1) dirties the row.
 */
class ViewSummaryItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Starts with every bit set, so hasPendingBindings is true from the start. The invalidateAll
     * call in init then narrows it to 0x1.
     */
    var mDirtyFlags = -1L
    var item: SummaryItem? = null
    val avatarImage = bindings[1] as ImageView
    val ringImage = bindings[2] as ImageView
    val titleText = bindings[3] as TextView
    val subtitleText = bindings[4] as TextView
    val timeText = bindings[5] as TextView

    /**
     * mapBindings returns a six-slot array for the inflated root, and slots 1 to 5 hold the views
     * read above.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))

    init {
        // Clears each mapped view's tag once its slot is captured, and setRootTag then ties the
        // root to this binding.
        bindings.forEach { (it as View).setTag(null) }
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // variableId is not checked: whatever is passed becomes the item, and the call reports
        // true.
        item = variable as SummaryItem?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
        return true
    }

    /**
     * The base constructor gets 0 observed fields, so no field change ever dirties the row.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L
        }
        // With no item the flags are still cleared, but the views keep what they showed before.
        val item = item ?: return
        setImageFromResource(avatarImage, item.flip)
        tintImageFromHex(avatarImage, item.nameColor)
        setImageFromResource(ringImage, item.broadcastEnabled)
        TextViewBindingAdapter.setText(titleText, item.topString)
        TextViewBindingAdapter.setText(subtitleText, item.bottomString)
        TextViewBindingAdapter.setText(timeText, item.timeString)
    }
}
