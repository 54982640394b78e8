/*
 * Keeps three text views of a group creation form in step with three LiveData values of the view
 * model: group name, goal text and group description. setViewModel and invalidateAll set flag bits
 * and request a rebind; executeBindings then re-registers each LiveData it needs, reads its
 * current value and writes the text. When a registered LiveData later changes, onFieldChange turns
 * its slot number into a bit, so only the matching text is rewritten. The bits are 0x1 for name,
 * 0x2 for label, 0x4 for description, 0x8 for view model and 0x10 for first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.FLPCreateGroupViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CreateGroupBinding extends CreateGroupBinding3 {

    /**
     * Maps layout view ids to slots 4 to 11 of the twelve-slot array built by mapBindings.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(2131297605, 4);
        viewIdToIndex.put(2131296599, 5);
        viewIdToIndex.put(2131297345, 6);
        viewIdToIndex.put(2131297603, 7);
        viewIdToIndex.put(2131296596, 8);
        viewIdToIndex.put(2131297343, 9);
        viewIdToIndex.put(2131296446, 10);
        viewIdToIndex.put(2131296598, 11);
    }

    /**
     * Every bit is set until the constructor replaces the value with the first-pass bit.
     */
    public long dirtyFlags = -1L;

    public CreateGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdToIndex));
    }

    private CreateGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, matching ids 0 to 2 dispatched in onFieldChange().
        super(bindingComponent, root, 3
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextInputEditText) bindings[1]
                , (TextInputLayout) bindings[7]
                , (TextView) bindings[4]
                , (MaterialButton) bindings[3]
                );
        this.descriptionEdit.setTag(null);
        this.formLayout.setTag(null);
        this.nameEdit.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 0x10 marks the first pass, so executeBindings() writes all three texts once.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id; the view model can be set only through setViewModel.
        return false;
    }

    @Override
    public final void setViewModel(FLPCreateGroupViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 lies in all three masks used by executeBindings, so a new view model
            // rewrites all three texts and re-registers all three LiveData sources.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    /**
     * Called for localFieldId 1, the goal text LiveData. fieldId 0 sets bit 0x2, which only mask
     * 0x1a includes, so only nameText is rewritten.
     */
    public final boolean onChangeLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for localFieldId 0; bit 0x1 is matched only by mask 0x19, so only nameEdit is
     * rewritten.
     */
    public final boolean onChangeName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.evnelio.app.viewmodel.FLPCreateGroupViewModel viewModel = this.mViewModel;
        String description = null;
        String name = null;
        String label = null;
        // 0x1f is the union of all five bits, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                // A null view model gives null data, which clears the registration and leaves name
                // as null.
                androidx.lifecycle.LiveData nameData = viewModel != null ? viewModel.getGroupNameTextData() : null;
                // Slot 0 matches localFieldId 0 in onFieldChange(), the name bit.
                updateLiveDataRegistration(0, nameData);
                if (nameData != null) {
                    name = (String) nameData.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                androidx.lifecycle.LiveData labelData = viewModel != null ? viewModel.getGoalTextData() : null;
                // Slot 1 routes later goal text changes to onChangeLabel.
                updateLiveDataRegistration(1, labelData);
                if (labelData != null) {
                    label = (String) labelData.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                androidx.lifecycle.LiveData descriptionData = viewModel != null ? viewModel.getGroupDescriptionTextData() : null;
                // Slot 2 routes description changes to case 2 of onFieldChange, which sets bit
                // 0x4.
                updateLiveDataRegistration(2, descriptionData);
                if (descriptionData != null) {
                    description = (String) descriptionData.getValue();
                }
            }
        }
        // Views are written after every LiveData has been read, each guarded by the same mask that
        // chose its value. For example, flags of 0x4 write only descriptionEdit.
        if ((dirtyFlags & 0x1cL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionEdit, description);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, name);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, label);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeName(fieldId);
            case 1:
                return onChangeLabel(fieldId);
            case 2:
                // Inline counterpart of onChangeName and onChangeLabel for the description source.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

}
