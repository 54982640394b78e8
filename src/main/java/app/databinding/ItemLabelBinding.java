/*
 * Binds the category text of a SettingCategoryItem to a single TextView. setVariable registers the
 * item as an observable under local field id 0, and its property changes set dirty bits through
 * onChangeViewModel. executeBindings copies getCategory into labelView whenever any bit is
 * pending.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemLabelBinding extends DetailBinding {

    // views
    public final android.widget.TextView labelView;
    // variables
    public long mDirtyFlags = -1L;

    /**
     * mapBindings gets no view-id map, so both slots, the root and labelView, come from binding
     * tags.
     */
    public ItemLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                2, null,
                null));
    }

    private ItemLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x4 lies in mask 0x7, so the first pass sets the label even before an item is set,
            // giving it null text.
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
        // variableId is not checked: any Item is cast to SettingCategoryItem and observed under
        // local id 0, so its property changes return through onFieldChange.
        updateRegistration(0, (com.evnelio.app.viewmodel.SettingCategoryItem) Item);
        this.mViewModel = (com.evnelio.app.viewmodel.SettingCategoryItem) Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.evnelio.app.viewmodel.SettingCategoryItem) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means every property changed and sets 0x1. Field id 84 sets 0x2, the bit the flag
     * mapping ties to getCategory. Other ids return false and do not schedule a rebind.
     */
    private boolean onChangeViewModel(com.evnelio.app.viewmodel.SettingCategoryItem ViewModel, int fieldId) {
        // field id 0 means that any property changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCategory = null;
        com.evnelio.app.viewmodel.SettingCategoryItem viewModel = mViewModel;

        // Both property bits and the initial bit fall in mask 0x7, so every change re-reads the
        // category. With a null item the label is set to null.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.category
                        viewModelCategory = viewModel.getCategory();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelCategory);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getCategory()
        flag 2 (0x4L): null
    flag mapping end*/
}
