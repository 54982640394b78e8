/*
 * Binds a TimerSetupItem, held in viewModel, to a panel with a close button, a card, confirm and
 * cancel buttons, and content and footer panels. The model's change notifications set bits in
 * mDirtyFlags through onChangeViewModel. executeBindings clears those bits and copies only the
 * affected integers and the enabled flag into view visibility and selection. Four ClickHandler
 * objects route clicks back to onItemClick by id. There, the close button and the card run
 * onLongClick and onClick, and cancel and confirm run moveUpHandler and moveDownHandler with the
 * model.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.listeners.ClickHandler
import com.evnelio.app.viewmodel.ActionViewModel
import com.evnelio.app.viewmodel.ListItem
import com.evnelio.app.viewmodel.ListRowItem
import com.evnelio.app.viewmodel.TimerSetupItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * The 1 passed to the base covers the single observed slot 0 that onFieldChange() dispatches.
 */
class ControlPanelBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ButtonsBindingBase(
    bindingComponent, root, 1,
    bindings[7] as ImageView,
    bindings[2] as ImageButton,
    bindings[6] as MaterialButton,
    bindings[5] as MaterialButton,
    bindings[9] as TextView,
    bindings[8] as TextView
),
    ClickHandler.ClickListener {

    companion object {
        /**
         * Maps three ids to slots 7, 8 and 9 of the 10-slot bindings array. Those views go to the
         * base as the ImageView and the two TextViews.
         */
        @JvmField
        val VIEWS_WITH_IDS: SparseIntArray = SparseIntArray().apply {
            put(2131296442, 7)
            put(2131297427, 8)
            put(2131297424, 9)
        }
    }

    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val contentPanel: LinearLayout
    @JvmField
    val cardPanel: MaterialCardView
    @JvmField
    val footerPanel: LinearLayout
    @JvmField
    val closeClickCallback: ClickHandler
    @JvmField
    val cardClickCallback: ClickHandler
    @JvmField
    val confirmClickCallback: ClickHandler
    @JvmField
    val cancelClickCallback: ClickHandler

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEWS_WITH_IDS)
    )

    init {
        this.closeButton.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        contentPanel = bindings[1] as LinearLayout
        contentPanel.tag = null
        cardPanel = bindings[3] as MaterialCardView
        cardPanel.tag = null
        footerPanel = bindings[4] as LinearLayout
        footerPanel.tag = null
        confirmButton.tag = null
        cancelButton.tag = null
        setRootTag(root)
        // These ids are the sourceId values onItemClick switches on. Close is 1, card 2, cancel 3
        // and confirm 4, so cancel and confirm are not numbered in the order they are declared.
        closeClickCallback = ClickHandler(this, 1)
        cardClickCallback = ClickHandler(this, 2)
        confirmClickCallback = ClickHandler(this, 4)
        cancelClickCallback = ClickHandler(this, 3)
        synchronized(this) {
            // 64 is bit 6 alone, which every mask in executeBindings contains, so the first pass
            // writes all views and listeners.
            mDirtyFlags = 64
        }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return false
    }

    override fun setVariable(variableId: Int, item: Any?): Boolean {
        // Any other variable id is refused with false and leaves the current model and flags
        // untouched.
        if (variableId != 53) return false
        val vm = item as TimerSetupItem?
        updateRegistration(0, vm)
        this.viewModel = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(53)
        requestRebind()
        return true
    }

    override fun executeBindings() {
        var viewVisibility = 0
        var boxVisibility = 0
        var warningThirdText = 0
        var scannerOn = false
        var dayVisibility = 0
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            // Snapshot and clear under the lock, so that bits set during this pass survive for the
            // next one.
            this.mDirtyFlags = 0L
        }
        // With a null model every Int stays 0, which equals View.VISIBLE, so all five controlled
        // views become visible and the close button is unselected.
        val vm: TimerSetupItem? = this.viewModel
        if (dirtyFlags and 0x7fL != 0L) {
            // Each mask combines bit 6, bit 0 and one property bit, for example 0x51 = 0x40 | 0x10
            // | 0x01 for upVisibility. If field 63 changes, bit 4 is set, only the 0x51 test
            // passes, and cancelButton's visibility is the only view written.
            if (dirtyFlags and 0x51L != 0L) {
                if (vm != null) {
                    dayVisibility = vm.upVisibility
                }
            }
            if (dirtyFlags and 0x49L != 0L) {
                if (vm != null) {
                    scannerOn = vm.enabled
                }
            }
            if (dirtyFlags and 0x61L != 0L) {
                if (vm != null) {
                    boxVisibility = vm.downVisibility
                }
            }
            if (dirtyFlags and 0x43L != 0L) {
                if (vm != null) {
                    warningThirdText = vm.breakMinutes
                }
            }
            if (dirtyFlags and 0x45L != 0L) {
                if (vm != null) {
                    viewVisibility = vm.minutes
                }
            }
        }

        // Event handlers
        if (dirtyFlags and 0x40L != 0L) {
            this.closeButton.setOnClickListener(closeClickCallback)
            this.cardPanel.setOnClickListener(cardClickCallback)
            this.confirmButton.setOnClickListener(confirmClickCallback)
            this.cancelButton.setOnClickListener(cancelClickCallback)
        }
        // The view model supplies ready-made visibility values
        if (dirtyFlags and 0x45L != 0L) {
            // minutes sets two views at once, so the close button and the footer always share one
            // visibility.
            this.closeButton.visibility = viewVisibility
            this.footerPanel.visibility = viewVisibility
        }
        if (dirtyFlags and 0x49L != 0L) {
            // enabled maps to the selected state, which a selector drawable on the close button
            // can reflect.
            this.closeButton.setSelected(scannerOn) // state_selected
        }
        if (dirtyFlags and 0x43L != 0L) {
            this.contentPanel.visibility = warningThirdText
        }
        if (dirtyFlags and 0x61L != 0L) {
            this.confirmButton.visibility = boxVisibility
        }
        if (dirtyFlags and 0x51L != 0L) {
            this.cancelButton.visibility = dayVisibility
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModel(`object` as TimerSetupItem?, fieldId)
            else -> false
        }
    }

    // fieldId values are BR ids; each observed field sets its own dirty bit
    private fun onChangeViewModel(vm: TimerSetupItem?, fieldId: Int): Boolean {
        // Returning true for a known field makes the framework schedule a rebind. Unknown fields
        // return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 1 }
            return true
        } else if (fieldId == 114) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 2 }
            return true
        } else if (fieldId == 3) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 4 }
            return true
        } else if (fieldId == 50) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 8 }
            return true
        } else if (fieldId == 63) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 16 }
            return true
        } else if (fieldId == 62) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 32 }
            return true
        }
        return false
    }

    override fun onItemClick(sourceId: Int, callbackView: View?) {
        // Close (1) runs onLongClick and the card (2) runs onClick, both without arguments. Cancel
        // (3) passes the model to moveUpHandler, and confirm (4) passes it to moveDownHandler.
        // Nothing happens when the model or the action is null.
        if (sourceId == 1) {
            val item: ActionViewModel? = this.viewModel
            if (item != null) {
                val action = item.onLongClick
                if (action != null) {
                    (action as () -> Any?).invoke()
                }
            }
        } else if (sourceId == 2) {
            val item: ActionViewModel? = this.viewModel
            if (item != null) {
                val action = item.onClick
                if (action != null) {
                    (action as () -> Any?).invoke()
                }
            }
        } else if (sourceId == 3) {
            val item: ListRowItem? = this.viewModel
            if (item != null) {
                item.moveUpHandler?.invoke(item)
            }
        } else if (sourceId == 4) {
            val item: ListRowItem? = this.viewModel
            if (item != null) {
                item.moveDownHandler?.invoke(item)
            }
        }
    }
}
