package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evnelio.app.BR;
import com.evnelio.app.R;
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds fragment_profile_username. The views are looked up by id; the fragment wires them itself.
 */
public class NameInputBinding extends AbstractNameInputBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids and no expressions take the slots after the root (slot 0).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_layout, 1);
        sViewsWithIds.put(R.id.username_edit_text, 2);
    }

    // Bit 0x1 is the view model; 0x2 marks the first bind.
    private long mDirtyFlags = -1L;

    public NameInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private NameInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextInputLayout) bindings[1], (TextInputEditText) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FLPProfileSetupViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * No expression of the layout reads the view model, so it is only stored.
     */
    @Override
    public void setViewModel(FLPProfileSetupViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
