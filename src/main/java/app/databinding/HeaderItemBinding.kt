/*
 * Keeps a header row's two icons, label color and label text in step with a SettingItem by
 * tracking pending updates as bits in mDirtyFlags. setVariable, onFieldChange and invalidateAll
 * each OR bits into that mask under the object's lock and request a rebind. executeBindings then
 * swaps the mask to zero and re-reads only the view model values whose bits are set. Bit 0x20 is
 * set only by init and invalidateAll and is part of every mask, so a full rebind refreshes all
 * views and attaches the click listener.
 */
package app.databinding

import app.listeners.ClickHandler

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.evnelio.app.viewmodel.ListItem
import com.evnelio.app.viewmodel.SettingItem

/**
 * Binds a [SettingItem] to the views of its header item.
 */
open class HeaderItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    rootView: View,
    bindings: Array<Any?>
) : StatusItemBinding(
    bindingComponent,
    rootView,
    1,
    bindings[3] as ImageView?,
    bindings[2] as ImageView?,
    bindings[1] as TextView?
), ClickHandler.ClickListener {

    /**
     * Pending-update bits: 0x1 is the whole view model, 0x2, 0x4, 0x8 and 0x10 are single view
     * model fields, and 0x20 is a full rebind. Read and written only inside synchronized(this);
     * init replaces the starting -1 with 32.
     */
    @JvmField
    public var mDirtyFlags: Long = -1L

    @JvmField
    public val root: ConstraintLayout
    @JvmField
    public val clickListener: ClickHandler

    init {
        this.leadingIcon.setTag(null)
        this.root = bindings[0] as ConstraintLayout
        this.root.setTag(null)
        this.trailingIcon.setTag(null)
        this.labelText.setTag(null)
        setRootTag(rootView)
        this.clickListener = ClickHandler(this, 1)
        synchronized(this) {
            // Only the full-rebind bit is set, and every mask in executeBindings includes it, so
            // the first pass sets every view.
            this.mDirtyFlags = 32L
        }
        requestRebind()
    }

    public constructor(bindingComponent: DataBindingComponent?, rootView: View) :
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, null))

    final override fun executeBindings() {
        var maxValueVal: Int
        var minValueVal: Int
        var settingNameVal: String?
        var customColor: Int
        val dirtyFlags: Long
        // Takes the pending bits and clears them in one locked step, so a change flagged while
        // this pass runs stays set for the next pass.
        dirtyFlags = synchronized(this) {
            (this.mDirtyFlags).also { this.mDirtyFlags = 0 }
        }
        val viewModel = this.viewModel
        // Mask 0x23 means full rebind, field 100 or a new view model. A defaultValue of 0, or a
        // null view model, gives a text color of 0 with no resource lookup; any other value is
        // resolved as a color resource.
        if ((dirtyFlags and 0x23L) != 0L) {
            // read viewModel defaultValue
            val customColorRes = if (viewModel != null) viewModel.defaultValue else 0
            customColor = if (customColorRes != 0) getRoot().getContext().getColor(customColorRes) else 0
        } else {
            customColor = 0
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            run {
                // read viewModel minValue
                minValueVal = if (viewModel != null) viewModel.minValue else 0
            }
        } else {
            minValueVal = 0
        }
        if ((dirtyFlags and 0x25L) != 0L) {
            run {
                // read viewModel settingName
                settingNameVal = if (viewModel != null) viewModel.settingName else null
            }
        } else {
            settingNameVal = null
        }
        if ((dirtyFlags and 0x29L) != 0L) {
            run {
                // read viewModel maxValue
                maxValueVal = if (viewModel != null) viewModel.maxValue else 0
            }
        } else {
            maxValueVal = 0
        }
        // minValue and maxValue go unchanged to setVisibility for the leading and trailing icons.
        if ((dirtyFlags and 0x31L) != 0L) {
            this.leadingIcon.setVisibility(minValueVal)
        }
        // The listener is attached only on a full rebind; onItemClick reads viewModel at click
        // time, so a new view model needs no reattachment.
        if ((dirtyFlags and 0x20L) != 0L) {
            this.root.setOnClickListener(this.clickListener)
        }
        if ((dirtyFlags and 0x29L) != 0L) {
            this.trailingIcon.setVisibility(maxValueVal)
        }
        if ((dirtyFlags and 0x23L) != 0L) {
            this.labelText.setTextColor(customColor)
        }
        if ((dirtyFlags and 0x25L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, settingNameVal)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Marks the bindings that depend on the changed view model field as dirty.
     */
    final override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> this.onChangeViewModel(`object` as SettingItem?, fieldId)
            else -> false
        }
    }

    private fun onChangeViewModel(viewModelStaleness: SettingItem?, viewModelFieldId: Int): Boolean {
        // Field ids map to bits that executeBindings checks: 0 marks the whole view model, 41
        // minValue, 73 maxValue, 86 settingName and 100 defaultValue. Unknown ids return false and
        // change nothing.
        when (viewModelFieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x1L
                }
                return true
            }
            41 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x10L
                }
                return true
            }
            73 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x8L
                }
                return true
            }
            86 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x4L
                }
                return true
            }
            100 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets the view model, which must be a [SettingItem], and schedules a rebind.
     * @param viewModel the new value, can be null
     * @return always true
     */
    final override fun setVariable(variableId: Int, viewModel: Any?): Boolean {
        // variableId is not checked, and a non-null value of any other type throws
        // ClassCastException. Registration slot 0 makes later field changes arrive in
        // onFieldChange as localFieldId 0.
        val settingItem = viewModel as SettingItem?
        updateRegistration(0, settingItem)
        this.viewModel = settingItem
        synchronized(this) {
            // Bit 0x1 is in every mask, so the next pass re-reads every field of the new view
            // model.
            this.mDirtyFlags = this.mDirtyFlags or 0x1L
        }
        this.notifyPropertyChanged(53)
        this.requestRebind()
        return true
    }

    /**
     * Listener for ClickHandler callbacks.
     * @param sourceId id of the click listener that was triggered
     * @param callbackArg the clicked view
     */
    final override fun onItemClick(sourceId: Int, callbackArg: View?) {
        // sourceId is ignored because only one ClickHandler exists; nothing happens if the view
        // model or its onChange is null.
        val viewModel: SettingItem? = this.viewModel
        if (viewModel != null) {
            viewModel.onChange?.invoke()
        }
    }
}
