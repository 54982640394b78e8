/*
 * Binds the saveEnabled LiveData of an FLPCreateGroupViewModel to the enabled state of nextButton,
 * the only view this binding updates. setViewModel and changes to that LiveData each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings reads the LiveData, re-registers it under
 * local field id 0 and applies the unboxed Boolean. Every test in executeBindings uses the same
 * mask 0x7, so any pending bit refreshes the button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CreateGroupBinding2 extends CreateGroupBindingBase {

    /**
     * Places five views found by id into slots 2 to 6 of the bindings array. Slot 2 is an included
     * layout wrapped with FrameBinding.bind.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    // variables
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(2131297029, 2);
        viewIds.put(2131296527, 3);
        viewIds.put(2131296786, 4);
        viewIds.put(2131296600, 5);
        viewIds.put(2131296569, 6);
    }

    public CreateGroupBinding2(DataBindingComponent bindingComponent, View root) {
        // Collects 7 views: slots 0 and 1 (the root and nextButton) come from binding tags, and
        // the rest come from viewIds.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                7, null,
                viewIds));
    }

    private CreateGroupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the saveEnabled LiveData. Slot 6 fills the base's
        // pagerLayout parameter and slot 0 fills its root.
        super(bindingComponent, root, 1
                , (android.widget.ImageButton) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.viewpager2.widget.ViewPager2) bindings[5]
                , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[4]
                , bindings[2] != null ? FrameBinding.bind((View) bindings[2]) : null
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.nextButton.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x4 is inside mask 0x7, so the first pass applies saveEnabled. Without a view model
            // that value is false, so the button starts disabled.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object Item) {
        // No variable id is handled, so this always returns false and the view model is set only
        // through setViewModel.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public final void setViewModel(com.evnelio.app.viewmodel.FLPCreateGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass read saveEnabled from the new model and re-register
            // local id 0 against its LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSaveEnabledFlagChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 (the LiveData's value changed) is acted on, and it sets bit 0x1. Any other id
     * returns false and schedules no rebind.
     */
    private boolean onSaveEnabledFlagChanged(androidx.lifecycle.LiveData ViewModelSaveEnabled, int fieldId) {
        switch (fieldId) {
            // field id 0 means that any property changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags in the same locked step as reading them means a change that
            // arrives during this pass triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelSaveEnabled = null;
        com.evnelio.app.viewmodel.FLPCreateGroupViewModel viewModel = this.mViewModel;
        boolean viewModelSaveEnabledBoolean = false;
        java.lang.Boolean viewModelSaveEnabledGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    // A null view model leaves the LiveData null. The registration is still
                    // updated, and the value then unboxes to false.
                    if (viewModel != null) {
                        // read viewModel.saveEnabled
                        viewModelSaveEnabled = viewModel.getSaveEnabledData();
                    }
                    updateLiveDataRegistration(0, viewModelSaveEnabled);


                    if (viewModelSaveEnabled != null) {
                        // read viewModel.saveEnabled.getValue()
                        viewModelSaveEnabledGetValue = (java.lang.Boolean) viewModelSaveEnabled.getValue();
                    }


                    // read ViewModel.saveEnabled.getValue() ? true : false
                    viewModelSaveEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSaveEnabledGetValue);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, saveEnabled holding true enables the button, while false, null or a
            // missing view model disables it.
            this.nextButton.setEnabled(viewModelSaveEnabledBoolean);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.saveEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
