/*
 * Binds a ToggleSettingItem to a settings row: the label's text and colour, the icon's visibility
 * and the switch's checked state, and reports user toggles back to the item's listener.
 * setVariable takes only variable id 53 with such an item or null and observes it as local field
 * 0. Property changes set bits in mDirtyFlags, and executeBindings swaps them out under the lock
 * and updates only the views whose masks match. Bit 0x20, set by the constructor and
 * invalidateAll, is in every mask, so it forces a full pass and attaches the checked-change
 * listener.
 */
package app.databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import app.listeners.CheckedChangeHandler
import com.evnelio.app.viewmodel.ListItem
import com.evnelio.app.viewmodel.ToggleSettingItem
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Acts as the CheckedChangeHandler callback target, so switch toggles arrive at onToggled.
 */
class ListItemToggleSettingBinding : ToggleRowBinding, CheckedChangeHandler.CheckedListener {

    /**
     * Bit 0x1 marks the whole item, 0x2 to 0x10 single properties and 0x20 a full rebind, always
     * under synchronized(this).
     */
    var mDirtyFlags = -1L
    val checkedChangeListener: CheckedChangeHandler

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null))

    /**
     * Slots 1 to 3 go to the superclass as label, icon and switch; slot 0 is the root layout.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, 1,
        bindings[2] as ImageView?,
        bindings[3] as SwitchMaterial?,
        bindings[1] as TextView?
    ) {
        (bindings[0] as ConstraintLayout).setTag(null)
        iconView.setTag(null)
        toggleSwitch.setTag(null)
        labelText.setTag(null)
        setRootTag(root)
        checkedChangeListener = CheckedChangeHandler(this, 1)
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // A ListItem that is not a ToggleSettingItem is not handled. Null is accepted.
        if (variableId != 53 || (variable != null && variable !is ToggleSettingItem)) return false
        val ViewModel = variable as ToggleSettingItem?
        updateRegistration(0, ViewModel)
        viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(53)
        super.requestRebind()
        return true
    }

    public override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModel(`object` as ToggleSettingItem?, fieldId)
        }
        return false
    }

    /**
     * For example, id 100 sets 0x2, which only mask 0x23 holds, so the next pass re-resolves
     * defaultValue and sets only the label's text colour.
     */
    private fun onChangeViewModel(ViewModel: ToggleSettingItem?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 100) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 86) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        } else if (fieldId == 73) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        } else if (fieldId == 85) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var drawableDisplayString = 0
        var displayString: String? = null
        var viewModelIconRes = 0
        var booleanViewModelIsActive = false
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0L
        }
        val ViewModel: ToggleSettingItem? = viewModel
        if ((dirtyFlags and 0x3fL) != 0x0L) {
            if ((dirtyFlags and 0x23L) != 0x0L) {
                var ViewModelValue = 0
                if (ViewModel != null) {
                    ViewModelValue = ViewModel.defaultValue
                }
                // defaultValue is resolved as a colour resource, and only while an item is bound;
                // otherwise the colour stays 0.
                if (ViewModel != null) {
                    drawableDisplayString =
                        root.context.getColor(ViewModelValue)
                }
            }
            if ((dirtyFlags and 0x31L) != 0x0L) {
                if (ViewModel != null) {
                    booleanViewModelIsActive = ViewModel.enabled
                }
            }
            if ((dirtyFlags and 0x25L) != 0x0L) {
                if (ViewModel != null) {
                    displayString = ViewModel.settingName
                }
            }
            if ((dirtyFlags and 0x29L) != 0x0L) {
                if (ViewModel != null) {
                    // maxValue becomes the icon's visibility, so it must be View.VISIBLE,
                    // View.INVISIBLE or View.GONE.
                    viewModelIconRes = ViewModel.maxValue
                }
            }
        }
        if ((dirtyFlags and 0x29L) != 0x0L) {
            iconView.setVisibility(viewModelIconRes)
        }
        if ((dirtyFlags and 0x31L) != 0x0L) {
            // On the first pass this runs before the listener is attached, so the initial state
            // never reaches onToggled. The adapter also skips the call when the switch already
            // matches, so rebinding an unchanged value does not fire it.
            CompoundButtonBindingAdapter.setChecked(toggleSwitch, booleanViewModelIsActive)
        }
        if ((dirtyFlags and 0x20L) != 0x0L) {
            toggleSwitch.setOnCheckedChangeListener(checkedChangeListener)
        }
        if ((dirtyFlags and 0x23L) != 0x0L) {
            labelText.setTextColor(drawableDisplayString)
        }
        if ((dirtyFlags and 0x25L) != 0x0L) {
            TextViewBindingAdapter.setText(labelText, displayString)
        }
    }

    /**
     * Reads the bound item at toggle time and passes it with the switch to its listener; with no
     * item or no listener, the toggle is ignored.
     */
    override fun onToggled(button: CompoundButton) {
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.listener?.invoke(viewModel, button)
        }
    }

    /**
     * 0x20 is in every mask, so this alone reruns every binding and reattaches the listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0x0L) return true
        }
        return false
    }
}
