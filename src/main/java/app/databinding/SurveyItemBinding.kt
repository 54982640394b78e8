/*
 * Binds one list row to a GroupItemViewModel, styling two cards and three text views from the
 * item's properties. setVariable() registers the item as observable slot 0, and onFieldChange()
 * turns each property notification into its own bit in mDirtyFlags. executeBindings() later reads
 * only the matching properties and updates only the views whose mask contains a set bit. A tap on
 * the root goes through clickListener to onItemClick(), which passes the item to the item's own
 * click callback. mDirtyFlags is read and written only under synchronized(this).
 */
package app.databinding

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.listeners.ClickHandler
import com.evnelio.app.viewmodel.GroupItemViewModel
import com.evnelio.app.viewmodel.ListItem
import com.google.android.material.card.MaterialCardView

/**
 * Each bit of mDirtyFlags marks one changed item field so executeBindings() touches only the views that depend
 * on it. Bit 0x1 (whole item replaced) and 0x1000 (first bind) are part of every view's mask.
 */
open class SurveyItemBinding : SummaryBindingBase, ClickHandler.ClickListener {
    /**
     * Starts with every bit set, but the constructor replaces that with 0x1000. executeBindings()
     * snapshots and zeroes it.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val cardFirst: MaterialCardView
    @JvmField
    val cardSecondary: MaterialCardView
    /**
     * Attached to root only on passes where 0x1000 is set. onItemClick() does not check the id 1
     * given here.
     */
    @JvmField
    val clickListener: ClickHandler
    @JvmField
    val root: ConstraintLayout

    /**
     * mapBindings fills a 6-slot array from tagged views only, because no id table is passed.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null))

    /**
     * The 1 reserves the single observable slot used for the item. The casts assume the layout put
     * cardFirst at slot 0, root at slot 1 and cardSecondary at slot 4.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
        bindingComponent,
        view,
        1,
        bindings[3] as TextView?,
        bindings[2] as TextView?,
        bindings[5] as TextView?
    ) {
        labelView.setTag(null)
        valueView.setTag(null)
        cardFirst = bindings[0] as MaterialCardView
        cardFirst.setTag(null)
        root = bindings[1] as ConstraintLayout
        root.setTag(null)
        cardSecondary = bindings[4] as MaterialCardView
        cardSecondary.setTag(null)
        hintView.setTag(null)
        // Stores this binding on the root view, so it can be looked up again from that view.
        setRootTag(view)
        clickListener = ClickHandler(this, 1)
        // With only 0x1000 set, the first executeBindings() attaches the root click listener and applies every
        // item-derived value once, since each view mask contains 0x1000.
        synchronized(this) { mDirtyFlags = 4096L }
        requestRebind()
    }

    /**
     * An item that is not a GroupItemViewModel throws ClassCastException here. A null item is
     * accepted, and executeBindings() then clears the texts.
     */
    final override fun setVariable(variableId: Int, listItem: Any?): Boolean {
        val item = listItem as GroupItemViewModel?
        updateRegistration(0, item)
        mViewModel = item
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(53)
        requestRebind()
        return true
    }

    /**
     * The id is not examined, since this binding owns one listener. Nothing happens when no item
     * is bound or when the item's clickListener is null.
     */
    final override fun onItemClick(id: Int, view: View?) {
        val groupItemViewModel: GroupItemViewModel? = mViewModel
        if (groupItemViewModel != null) {
            val listener = groupItemViewModel.clickListener
            if (listener != null) {
                listener.invoke(groupItemViewModel)
            }
        }
    }

    /**
     * Only slot 0, the item, is observed. For example, fieldId 22 sets 0x2, and of the view masks
     * only 0x1003 contains it, so the next pass changes cardFirst's width and nothing else.
     * fieldId 0 sets 0x1, which every mask contains, so the whole row is redrawn. Unlisted field
     * ids return false and mark nothing.
     */
    final override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        val groupItemViewModel = obj as GroupItemViewModel?
        when (fieldId) {
            0 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
                return true
            }
            16 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200L }
                return true
            }
            17 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800L }
                return true
            }
            18 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
                return true
            }
            19 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
                return true
            }
            20 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
                return true
            }
            21 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
                return true
            }
            22 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
                return true
            }
            45 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400L }
                return true
            }
            46 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
                return true
            }
            47 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
                return true
            }
            48 -> {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
                return true
            }
            else -> return false
        }
    }

    /**
     * Takes the same snapshot-and-clear approach as the other bindings. With a null item, colours
     * fall back to 0 without calling getColor, texts become null and sizes become 0.
     */
    final override fun executeBindings() {
        var j: Long
        synchronized(this) {
            j = mDirtyFlags
            mDirtyFlags = 0L
        }
        val groupItemViewModel = mViewModel
        var height = 0
        val visibility: Int
        val valueColor: Int
        val labelText: String?
        val valueText: String?
        val width: Int
        val secondaryBackgroundColor: Int
        val backgroundColor: Int
        val hintText: String?
        val hintColor: Int
        val strokeColor: Int
        if (j and 0x1fffL != 0L) {
            // groupId is passed straight to setVisibility, so it has to hold a View visibility
            // constant.
            visibility = if (j and 0x1081L != 0L && groupItemViewModel != null) groupItemViewModel.groupId else 0
            strokeColor = if (j and 0x1011L != 0L) {
                // sortOrder, iconIndex, priority, colorIndex and hours are each used as colour
                // resource ids, so getColor fails if any of them is not a valid colour resource.
                if (groupItemViewModel != null) root.context.getColor(groupItemViewModel.sortOrder) else 0
            } else {
                0
            }
            valueColor = if (j and 0x1041L != 0L) {
                if (groupItemViewModel != null) root.context.getColor(groupItemViewModel.iconIndex) else 0
            } else {
                0
            }
            hintColor = if (j and 0x1801L != 0L) {
                if (groupItemViewModel != null) root.context.getColor(groupItemViewModel.priority) else 0
            } else {
                0
            }
            labelText = if (j and 0x1101L != 0L && groupItemViewModel != null) groupItemViewModel.groupName else null
            valueText = if (j and 0x1021L != 0L && groupItemViewModel != null) groupItemViewModel.groupType else null
            // minutes and seconds become cardFirst's layout width and height in pixels, unchanged.
            width = if (j and 0x1003L != 0L && groupItemViewModel != null) groupItemViewModel.minutes else 0
            secondaryBackgroundColor = if (j and 0x1201L != 0L) {
                if (groupItemViewModel != null) root.context.getColor(groupItemViewModel.colorIndex) else 0
            } else {
                0
            }
            backgroundColor = if (j and 0x1009L != 0L) {
                if (groupItemViewModel != null) root.context.getColor(groupItemViewModel.hours) else 0
            } else {
                0
            }
            if (j and 0x1005L != 0L && groupItemViewModel != null) {
                height = groupItemViewModel.seconds
            }
            hintText = if (j and 0x1401L != 0L && groupItemViewModel != null) groupItemViewModel.groupCount else null
        } else {
            hintText = null
            labelText = null
            valueText = null
            visibility = 0
            height = 0
            valueColor = 0
            strokeColor = 0
            width = 0
            secondaryBackgroundColor = 0
            backgroundColor = 0
            hintColor = 0
        }
        if (j and 0x1101L != 0L) {
            TextViewBindingAdapter.setText(labelView, labelText)
        }
        if (j and 0x1021L != 0L) {
            TextViewBindingAdapter.setText(valueView, valueText)
        }
        if (j and 0x1041L != 0L) {
            valueView.setTextColor(valueColor)
        }
        if (j and 0x1081L != 0L) {
            valueView.setVisibility(visibility)
        }
        if (j and 0x1003L != 0L) {
            // setLayoutParams is called again after editing the params so that the new size leads
            // to a fresh layout.
            val layoutParams = cardFirst.getLayoutParams()
            layoutParams.width = width.toFloat().toInt()
            cardFirst.setLayoutParams(layoutParams)
        }
        if (j and 0x1005L != 0L) {
            val layoutParams2 = cardFirst.getLayoutParams()
            layoutParams2.height = height.toFloat().toInt()
            cardFirst.setLayoutParams(layoutParams2)
        }
        if (j and 0x1009L != 0L) {
            cardFirst.setCardBackgroundColor(backgroundColor)
        }
        if (j and 0x1011L != 0L) {
            cardFirst.setStrokeColor(strokeColor)
        }
        // Only passes with 0x1000 set, meaning the first bind or invalidateAll(), attach the click
        // listener.
        if (j and 0x1000L != 0L) {
            root.setOnClickListener(clickListener)
        }
        if (j and 0x1201L != 0L) {
            cardSecondary.setCardBackgroundColor(secondaryBackgroundColor)
        }
        if (j and 0x1401L != 0L) {
            TextViewBindingAdapter.setText(hintView, hintText)
        }
        if (j and 0x1801L != 0L) {
            hintView.setTextColor(hintColor)
            // The hint colour also tints the hint's compound drawables, so icon and text always
            // match.
            hintView.setCompoundDrawableTintList(ColorStateList.valueOf(hintColor))
        }
    }

    /**
     * Replaces pending bits with 0x1000. Every view mask includes 0x1000, so the next pass redraws
     * the whole row and re-attaches the click listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4096L
        }
        requestRebind()
    }

    /**
     * Returns true while any dirty bit is pending, including changes that arrived after the last
     * executeBindings().
     */
    final override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags == 0L) return false }
        return true
    }

}
