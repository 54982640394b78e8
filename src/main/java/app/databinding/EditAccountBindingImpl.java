/*
 * Binds an account edit layout to three LiveData values of its view model: the name field, a
 * header name and a changed flag. setViewModel() and each LiveData change set a bit in mDirtyFlags
 * and call requestRebind(). executeBindings() takes and clears the bits under the lock,
 * re-registers only the observers whose mask overlaps them, then writes the header TextView, the
 * name input and the save button's enabled state. The observer index passed to
 * updateLiveDataRegistration() decides which bit onFieldChange() sets, so the two must change
 * together.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.FLPEditAccountViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditAccountBindingImpl extends EditAccountBinding
{
    /**
     * Maps view ids without bindings to slots 4 to 8 of the nine-slot array; slots 0 to 3 hold the
     * root layout, name input, save button and header TextView.
     */
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;
    /**
     * Header TextView from slot 3 that shows the view model's header name; the base class has no
     * field for it, so only this subclass writes it.
     */
    public final TextView mboundView1;
    
    static {
        (viewIds = new SparseIntArray()).put(2131297029, 4);
        EditAccountBindingImpl.viewIds.put(2131296527, 5);
        EditAccountBindingImpl.viewIds.put(2131297556, 6);
        EditAccountBindingImpl.viewIds.put(2131297138, 7);
        EditAccountBindingImpl.viewIds.put(2131297552, 8);
    }
    
    public EditAccountBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, null, EditAccountBindingImpl.viewIds));
    }
    
    private EditAccountBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 4 is wrapped in its own FrameBinding only when the view exists; the 3 passed on is
        // the count of LiveData observers, indices 0 to 2.
        super(bindingComponent, root, 3, (ImageButton)bindings[5], (bindings[4] != null) ? FrameBinding.bind((View)bindings[4]) : null, (TextInputEditText)bindings[1], (TextInputLayout)bindings[7], (ConstraintLayout)bindings[0], (MaterialButton)bindings[2], (TextView)bindings[8], (TextView)bindings[6]);
        this.mDirtyFlags = -1L;
        (this.mboundView1 = (TextView)bindings[3]).setTag(null);
        this.nameInput.setTag(null);
        this.contentLayout.setTag(null);
        this.saveButton.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            // 0x10 is in every mask in executeBindings() (0x1F, 0x19, 0x1A and 0x1C), so the first pass writes
            // the name, the input and the save button state.
            this.mDirtyFlags = 16L;
        }
        // The first pass runs before any model is set, so it writes null text to both text views
        // and disables the save button, since safeUnbox of a null Boolean gives false.
        this.requestRebind();
    }
    
    @Override
    public final boolean setVariable(int variableId, Object listItem) {
        // No variable id is accepted; the model goes in only through setViewModel().
        return false;
    }
    
    @Override
    public final void setViewModel(final FLPEditAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in all three inner masks, so a new model re-registers all three observers on
            // its own LiveData objects and rewrites every bound view.
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(113);
        this.requestRebind();
    }
    
    /**
     * Marks the header text dirty for property id 0 only and returns true; any other id changes
     * nothing and returns false.
     */
    public final boolean onChangeDisplayName(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Same rule for the name input, using bit 0x1.
     */
    public final boolean onChangeNameInput(final int fieldId) {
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
            // Zeroing under the same lock the setters use means a change made while this pass runs
            // sets new bits and is picked up by the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FLPEditAccountViewModel viewModel = this.viewModel;
        String text2 = null;
        SpannableStringBuilder text;
        boolean y;
        // Bit 0x1: name input, bit 0x2: display name, bit 0x4: save enabled, bit 0x8: view model
        if ((0x1FL & mDirtyFlags) != 0x0L) {
            // 0x19 combines the name input bit with the model bit 0x8 and the full-rebind bit
            // 0x10; 0x1A and 0x1C do the same for the header and the save button.
            if ((mDirtyFlags & 0x19L) != 0x0L) {
                androidx.lifecycle.LiveData nameInputData;
                if (viewModel != null) {
                    nameInputData = viewModel.getNameField();
                }
                else {
                    nameInputData = null;
                }
                // Index 0 is the case in onFieldChange() that sets 0x1.
                this.updateLiveDataRegistration(0, nameInputData);
                if (nameInputData != null) {
                    // The LiveData must hold a SpannableStringBuilder; any other type throws
                    // ClassCastException at this cast.
                    text = (SpannableStringBuilder)nameInputData.getValue();
                }
                else {
                    text = null;
                }
            }
            else {
                text = null;
            }
            if ((mDirtyFlags & 0x1AL) != 0x0L) {
                androidx.lifecycle.LiveData displayName;
                if (viewModel != null) {
                    displayName = viewModel.getHeaderName();
                }
                else {
                    displayName = null;
                }
                // Index 1 is the case in onFieldChange() that sets 0x2.
                this.updateLiveDataRegistration(1, displayName);
                if (displayName != null) {
                    text2 = (String)displayName.getValue();
                }
                else {
                    text2 = null;
                }
            }
            else {
                text2 = null;
            }
            if ((mDirtyFlags & 0x1CL) != 0x0L) {
                androidx.lifecycle.LiveData nameChanged;
                if (viewModel != null) {
                    nameChanged = viewModel.getNameChanged();
                }
                else {
                    nameChanged = null;
                }
                // Index 2 is the case in onFieldChange() that sets 0x4.
                this.updateLiveDataRegistration(2, nameChanged);
                // A null model, LiveData or value unboxes to false, which leaves the save button
                // disabled.
                y = androidx.databinding.ViewDataBinding.safeUnbox(nameChanged != null ? (Boolean)nameChanged.getValue() : null);
            }
            else {
                y = false;
            }
        }
        else {
            text = null;
            y = false;
        }
        // Example: after only the name LiveData changes the flags are 0x1, so this check and the
        // save button check fail and only the name input is rewritten; a change to just the
        // changed flag sets 0x4 and only setEnabled() runs.
        if ((0x1AL & mDirtyFlags) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text2);
        }
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            // Writes the LiveData value back into the input; text is null here whenever 0x19
            // matches but the model or its LiveData is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, text);
        }
        if ((mDirtyFlags & 0x1CL) != 0x0L) {
            this.saveButton.setEnabled(y);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags instead of ORing, as 0x10 alone matches every mask.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including 0x10, counts as pending.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final boolean onFieldChange(int n, Object o, int i) {
        // n is the observer index and i the property id: index 2 sets 0x4 for the changed flag
        // when i is 0, indices 1 and 0 go to the matching onChange method, and any other index
        // returns false.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                if (i != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 1: {
                return this.onChangeDisplayName(i);
            }
            case 0: {
                return this.onChangeNameInput(i);
            }
        }
    }
}
