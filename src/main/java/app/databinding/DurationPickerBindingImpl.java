/*
 * Keeps a duration picker's title and check box in step with two LiveData values of its view
 * model. Setting the model, or a change in either LiveData, ORs a bit into mDirtyFlags and calls
 * requestRebind(). executeBindings() then takes and clears the flags under the lock, re-registers
 * the observers it needs and rewrites only the views whose mask overlaps the taken bits.
 * onFieldChange() maps each observer index to its bit, so the indices passed to
 * updateLiveDataRegistration() and the switch cases must stay matched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.FLPDurationPickerViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;

public class DurationPickerBindingImpl extends DurationPickerBinding
{
    /**
     * Maps view ids that carry no binding expression to slots 3 to 9 of the array mapBindings()
     * fills; slots 0 to 2 hold the root layout, the title and the check box.
     */
    public static final SparseIntArray viewIds;
    /**
     * Pending-change bits, guarded by synchronized (this) once construction sets them;
     * executeBindings() takes and clears them in one step.
     */
    public long mDirtyFlags;
    
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131296527, 3);
        viewIds.put(2131296564, 4);
        viewIds.put(2131296657, 5);
        viewIds.put(2131296853, 6);
        viewIds.put(2131296852, 7);
        viewIds.put(2131297087, 8);
        viewIds.put(2131297086, 9);
    }
    
    public DurationPickerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Asks for 10 slots, one for each index used in viewIds and in the constructor below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, null, DurationPickerBindingImpl.viewIds));
    }
    
    private DurationPickerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 2 is the number of LiveData observers this binding registers, indices 0 and 1 in
        // executeBindings().
        super(bindingComponent, root, 2, (ImageButton)bindings[3], (MaterialButton)bindings[4], (View)bindings[5], (TextView)bindings[1], (TextView)bindings[7], (NumberPicker)bindings[6], (TextView)bindings[9], (NumberPicker)bindings[8], (CheckBox)bindings[2]);
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.enabledCheckBox.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            // 0x8 is in every mask in executeBindings() (0xF, 0xD and 0xE), so the first pass writes both the
            // title and the check box.
            this.mDirtyFlags = 8L;
        }
        // Before setViewModel() is called this first pass finds a null model, so it passes null
        // text to the title and sets the check box visibility to 0, which is View.VISIBLE.
        this.requestRebind();
    }
    
    @Override
    public final boolean setVariable(int variableId, Object listItem) {
        // Accepts no variable id, so the only way to supply a model is setViewModel().
        return false;
    }
    
    @Override
    public final void setViewModel(final FLPDurationPickerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 lies in both 0xD and 0xE, so a new model re-reads both LiveData values and moves
            // both observers to the new model's objects.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(113);
        this.requestRebind();
    }
    
    /**
     * Returns true only for property id 0, after marking the hours text dirty; any other id leaves
     * the flags alone and returns false.
     */
    public final boolean onChangeHoursValue(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a change arriving during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FLPDurationPickerViewModel viewModel = this.viewModel;
        int v = 0;
        String text = null;
        // Bit 0x1: hours text, bit 0x2: check box visibility, bit 0x4: view model
        if ((0xFL & mDirtyFlags) != 0x0L) {
            // Example: after only the hours LiveData changes the taken flags are 0x1; 0x1 & 0xD is
            // nonzero so the title is rewritten, while 0x1 & 0xE is zero so the check box keeps
            // its visibility.
            if ((mDirtyFlags & 0xDL) != 0x0L) {
                androidx.lifecycle.LiveData hoursValue;
                if (viewModel != null) {
                    hoursValue = viewModel.hoursValue;
                }
                else {
                    hoursValue = null;
                }
                // Index 0 is the case in onFieldChange() that sets 0x1.
                this.updateLiveDataRegistration(0, hoursValue);
                if (hoursValue != null) {
                    // The LiveData must hold a String; any other type throws ClassCastException at
                    // this cast.
                    text = (String)hoursValue.getValue();
                }
                else {
                    text = null;
                }
            }
            else {
                text = null;
            }
            if ((mDirtyFlags & 0xEL) != 0x0L) {
                androidx.lifecycle.LiveData minutesValue;
                if (viewModel != null) {
                    minutesValue = viewModel.minutesValue;
                }
                else {
                    minutesValue = null;
                }
                // Index 1 is the case in onFieldChange() that sets 0x2.
                this.updateLiveDataRegistration(1, minutesValue);
                // safeUnbox turns a null model, null LiveData or null value into 0, which as a
                // visibility is View.VISIBLE; other values reach setVisibility() unchanged.
                v = androidx.databinding.ViewDataBinding.safeUnbox(minutesValue != null ? (Integer)minutesValue.getValue() : null);
            }
        }
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            // text is null here whenever the model or its LiveData is null, and that null goes to
            // the adapter as the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, text);
        }
        if ((mDirtyFlags & 0xEL) != 0x0L) {
            this.enabledCheckBox.setVisibility(v);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, since bit 0x8 alone already matches both masks.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x8 full-rebind bit.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final boolean onFieldChange(int n, Object o, int i) {
        // n is the observer index given to updateLiveDataRegistration() and i the property id;
        // index 1 with id 0 marks the check box dirty with 0x2, index 0 defers to
        // onChangeHoursValue(), and any other index returns false.
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                if (i != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 0: {
                return this.onChangeHoursValue(i);
            }
        }
    }
}
