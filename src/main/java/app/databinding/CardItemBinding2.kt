/*
 * Binds an ActivityFeedState to a card with a thumbnail, a second icon, a title, a subtitle and a
 * close button. Each property change the model reports sets one bit in mDirtyFlags, and
 * requestRebind then leads to executeBindings. That method snapshots and clears the bits, rereads
 * only the properties whose bits are set and writes them into the views. Clicks on the root and on
 * the close button go through two ClickHandler objects, built with ids 1 and 2, back into
 * onItemClick, which calls the model's onClick or handler. A model gets change callbacks only
 * after setVariable has registered it in observed slot 0.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.listeners.ClickHandler
import com.evnelio.app.view.setImageFromResource
import com.evnelio.app.view.tintImageFromHex
import com.evnelio.app.viewmodel.ActivityFeedState
import com.evnelio.app.viewmodel.ListItem
import com.google.android.material.card.MaterialCardView

/**
 * bindings comes from mapBindings with 7 slots. The base receives slot 6, the MaterialCardView
 * placed there through VIEWS_WITH_IDS, slot 5 as an ImageButton and a count of 1 observed slot,
 * which onFieldChange handles as slot 0.
 */
class CardItemBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewModelCardBinding(bindingComponent, root, 1, bindings[6] as MaterialCardView, bindings[5] as ImageButton),
    ClickHandler.ClickListener {

    companion object {
        @JvmField
        val VIEWS_WITH_IDS: SparseIntArray = SparseIntArray().apply {
            put(com.evnelio.app.R.id.contentPanel, 6)
        }
    }

    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val rootView: ConstraintLayout
    @JvmField
    val thumbnailView: ImageView
    @JvmField
    val iconView: ImageView
    @JvmField
    val titleView: TextView
    @JvmField
    val subtitleView: TextView
    @JvmField
    val closeClickCallback: ClickHandler
    @JvmField
    val rootClickCallback: ClickHandler

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS)
    )

    init {
        rootView = bindings[0] as ConstraintLayout
        rootView.tag = null
        thumbnailView = bindings[1] as ImageView
        thumbnailView.tag = null
        iconView = bindings[2] as ImageView
        iconView.tag = null
        titleView = bindings[3] as TextView
        titleView.tag = null
        subtitleView = bindings[4] as TextView
        subtitleView.tag = null
        closeButton.tag = null
        setRootTag(root)
        // These ids are the sourceId values onItemClick switches on: 2 for the close button and 1
        // for the root.
        closeClickCallback = ClickHandler(this, 2)
        rootClickCallback = ClickHandler(this, 1)
        synchronized(this) {
            // 256 is bit 8 alone, which every mask in executeBindings includes, so the first pass
            // fills every view and attaches both listeners even before a model is set.
            mDirtyFlags = 256
        }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 256
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModel(`object` as ActivityFeedState?, fieldId)
            else -> false
        }
    }

    // fieldId values are BR ids; each observed field sets its own dirty bit
    private fun onChangeViewModel(vm: ActivityFeedState?, fieldId: Int): Boolean {
        // Example: a change to field 28 sets bit 5 (32). In executeBindings only the 0x121 test
        // then matches, so just the subtitle text is reread, and its visibility, under 0x141, is
        // left alone. Returning false for other fields tells the framework that no rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 1 }
            return true
        } else if (fieldId == 10) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 2 }
            return true
        } else if (fieldId == 8) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 4 }
            return true
        } else if (fieldId == 9) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 8 }
            return true
        } else if (fieldId == 35) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 16 }
            return true
        } else if (fieldId == 28) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 32 }
            return true
        } else if (fieldId == 27) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 64 }
            return true
        } else if (fieldId == 57) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 128 }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, item: Any?): Boolean {
        val vm = item as ActivityFeedState?
        updateRegistration(0, vm)
        // updateRegistration above moves slot 0's observer to the new model, or drops it for null,
        // so later property changes reach onChangeViewModel. Bit 0 then makes executeBindings
        // reread every property.
        this.mViewModel = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(53)
        requestRebind()
        return true
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Copying and clearing the flags under one lock means that a notification arriving
            // while views are being updated sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        var vmTintHex: String? = null
        var vmTitle: String? = null
        var vmSubtitle: String? = null
        var vmPrimaryIconRes = 0
        var vmSecondaryIconRes = 0
        var vmSubtitleVisible = false
        var vmCloseVisible = false
        // With a null model every value keeps its default above: icons 0, texts null and both
        // visibility flags false, so the subtitle and the close button end up GONE.
        val vm = this.mViewModel

        if (dirtyFlags and 0x1FFL != 0L) {
            // Each inner mask is 0x100, plus the property's own bit, plus 0x001. A property is
            // therefore reread when it changed, when the model was replaced, or on a full pass.
            // For example, 0x103 is bits 8, 1 and 0 for colorId.
            if (dirtyFlags and 0x103L != 0L) {
                if (vm != null) {
                    vmPrimaryIconRes = vm.colorId
                }
            }
            if (dirtyFlags and 0x105L != 0L) {
                if (vm != null) {
                    vmTintHex = vm.avatarUrl
                }
            }
            if (dirtyFlags and 0x141L != 0L) {
                if (vm != null) {
                    // The subtitle is shown only for a non-empty connectionString: "" gives GONE
                    // and "x" gives VISIBLE.
                    vmSubtitleVisible = vm.connectionString.isNotEmpty()
                }
                if (dirtyFlags and 0x141L != 0L) {
                    dirtyFlags = dirtyFlags or (if (vmSubtitleVisible) (1L shl 12) else (1L shl 11))
                }
            }
            if (dirtyFlags and 0x181L != 0L) {
                if (vm != null) {
                    vmCloseVisible = vm.handler != null
                }
                if (dirtyFlags and 0x181L != 0L) {
                    dirtyFlags = dirtyFlags or (if (vmCloseVisible) (1L shl 10) else (1L shl 9))
                }
            }
            if (dirtyFlags and 0x121L != 0L) {
                if (vm != null) {
                    vmSubtitle = vm.connectionString
                }
            }
            if (dirtyFlags and 0x109L != 0L) {
                if (vm != null) {
                    vmSecondaryIconRes = vm.iconId
                }
            }
            if (dirtyFlags and 0x111L != 0L) {
                if (vm != null) {
                    vmTitle = vm.displayName
                }
            }
        }

        // Event handlers
        if (dirtyFlags and 0x100L != 0L) {
            // Listeners are attached only on a full pass, because the callback objects never
            // change after construction.
            rootView.setOnClickListener(rootClickCallback)
            this.closeButton.setOnClickListener(closeClickCallback)
        }

        // Image: thumbnail icon
        if (dirtyFlags and 0x103L != 0L) {
            setImageFromResource(this.thumbnailView, vmPrimaryIconRes)
        }
        // Image tint
        if (dirtyFlags and 0x105L != 0L) {
            tintImageFromHex(this.thumbnailView, vmTintHex)
        }
        // Image: secondary icon
        if (dirtyFlags and 0x109L != 0L) {
            setImageFromResource(this.iconView, vmSecondaryIconRes)
        }
        // Text: title
        if (dirtyFlags and 0x111L != 0L) {
            TextViewBindingAdapter.setText(this.titleView, vmTitle)
        }
        // Text: subtitle
        if (dirtyFlags and 0x121L != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, vmSubtitle)
        }
        // Visibility: subtitle
        if (dirtyFlags and 0x141L != 0L) {
            this.subtitleView.visibility = if (vmSubtitleVisible) View.VISIBLE else View.GONE
        }
        // Visibility: close button
        if (dirtyFlags and 0x181L != 0L) {
            this.closeButton.visibility = if (vmCloseVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * With no model set the click is ignored. sourceId 1 comes from the root and passes the model
     * to onClick. sourceId 2 comes from the close button and runs handler.
     */
    override fun onItemClick(sourceId: Int, callbackView: View?) {
        val vm: ActivityFeedState? = this.mViewModel
        if (vm != null) {
            if (sourceId == 1) {
                val action = vm.onClick
                if (action != null) {
                    (action as (ActivityFeedState) -> Any?).invoke(vm)
                }
            } else if (sourceId == 2) {
                vm.handler?.invoke()
            }
        }
    }
}
