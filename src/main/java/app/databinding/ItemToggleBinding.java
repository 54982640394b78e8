/*
 * Binds an AvatarItemViewModel to a tappable row. Two image views get images chosen from its
 * colorIndex and avatarIndex, a third is shown only while selected is true, and a tap on the root
 * passes the model to its select-avatar handler. setVariable observes the model under local field
 * id 0, and onChangeViewModel turns each changed property into its own dirty bit. executeBindings
 * refreshes only the image views whose mask matches, and it attaches the click listener only on
 * passes that carry bit 0x10 from the constructor or invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemToggleBinding extends ItemBinding implements app.listeners.ClickHandler.ClickListener {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1 shows the colorIndex image, slot 2 the avatarIndex image and slot 3 the selection
     * marker.
     */
    public final android.widget.ImageView mboundView1;
    public final android.widget.ImageView mboundView2;
    public final android.widget.ImageView mboundView3;
    /**
     * Created with id 1, the only click source here; onItemClick does not look at the id.
     */
    public final app.listeners.ClickHandler mCallback1;
    // variables
    public long mDirtyFlags = -1L;

    public ItemToggleBinding(DataBindingComponent bindingComponent, View root) {
        // No view-id map is given, so all four slots come from binding tags.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                4, null,
                null));
    }

    private ItemToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the view model is the only observable.
        super(bindingComponent, root, 1);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.listeners.ClickHandler(this, 1);
        synchronized (this) {
            // 0x10 is in every mask, so the first pass attaches the click listener and sets all
            // three image views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
        // Any Item is cast to AvatarItemViewModel regardless of variableId, then observed under
        // local id 0.
        updateRegistration(0, (com.evnelio.app.viewmodel.AvatarItemViewModel) Item);
        this.mViewModel = (com.evnelio.app.viewmodel.AvatarItemViewModel) Item;
        synchronized (this) {
            // 0x1 is in masks 0x13, 0x15 and 0x19, so a new model refreshes all three image views
            // but leaves the listener in place. The listener reads mViewModel on each click.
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
                return onChangeViewModel((com.evnelio.app.viewmodel.AvatarItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps field ids to bits: 0 (any property) to 0x1, 10 to 0x2, 9 to 0x4 and 83 to 0x8, which
     * the flag mapping ties to getColorIndex, getAvatarIndex and getSelected. Unknown ids return
     * false and schedule no rebind.
     */
    private boolean onChangeViewModel(com.evnelio.app.viewmodel.AvatarItemViewModel ViewModel, int fieldId) {
        // field id 0 means that any property changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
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
            // Reading and clearing the flags together under the lock lets a change during this
            // pass queue a new one.
            mDirtyFlags = 0;
        }
        boolean viewModelSelected = false;
        int viewModelColorIndex = 0;
        int viewModelAvatarIndex = 0;
        int viewModelSelectedViewVISIBLEViewGONE = 0;
        com.evnelio.app.viewmodel.AvatarItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines the viewModel bit, the selected bit and the initial bit. For example,
            // toggling selected sets 0x8, so this branch alone runs and only mboundView3's
            // visibility changes.
            if ((dirtyFlags & 0x19L) != 0) {

                    // A null model leaves selected false, so the marker is GONE, and both index
                    // images receive 0.
                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.getSelected();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelSelected) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.selected ? View.VISIBLE : View.GONE
                    viewModelSelectedViewVISIBLEViewGONE = ((viewModelSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.colorIndex
                        viewModelColorIndex = viewModel.getColorIndex();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarIndex
                        viewModelAvatarIndex = viewModel.getAvatarIndex();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The raw index is passed to ViewBindingsKt.setImageFromResource, which decides how it
            // maps to an image.
            com.evnelio.app.view.ViewBindingsKt.setImageFromResource(this.mboundView1, viewModelColorIndex);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.evnelio.app.view.ViewBindingsKt.setImageFromResource(this.mboundView2, viewModelAvatarIndex);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView3.setVisibility(viewModelSelectedViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getColorIndex()
        flag 2 (0x4L): viewModel.getAvatarIndex()
        flag 3 (0x8L): viewModel.getSelected()
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.getSelected() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.getSelected() ? View.VISIBLE : View.GONE
    flag mapping end*/

    @Override
    public final void onItemClick(int position, View v) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.evnelio.app.viewmodel.AvatarItemViewModel viewModel = mViewModel;



        // The model is read at click time, so a tap uses whatever model setVariable last stored,
        // and a tap with no model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The handler receives this row's model; the position and v arguments are not used.
            viewModel.getSelectAvatarHandler().invoke(viewModel);
        }
    }
}
