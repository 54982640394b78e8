/*
 * Binds a blocked-users screen to its view model. It fills a RecyclerView from one LiveData list
 * and switches an empty-state layout and a no-results text between VISIBLE and GONE from two
 * LiveData booleans. setViewModel, the LiveData observers and invalidateAll each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes the flags, sets them to zero under
 * the lock, and updates only the views whose mask overlaps the flags it took. The flag mapping at
 * the end of the class gives the meaning of each bit, and every access to mDirtyFlags is
 * synchronized on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BlockedUsersBinding2 extends BlockedUsersBinding {

    /**
     * Maps view ids to slots in the array that mapBindings builds. The four entries fill slots 4
     * to 7, which the private constructor casts and passes to the superclass.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    // views
    public final android.widget.TextView mboundView2;
    public final android.widget.LinearLayout mboundView3;
    // variables
    public long mDirtyFlags = -1L;

    static {
        // Slot numbers start at 4 because slots 0 to 3 hold the root, the list and the two views
        // whose tags the constructor clears.
        viewIds.put(2131297029, 4);
        viewIds.put(2131296828, 5);
        viewIds.put(2131296527, 6);
        viewIds.put(2131297509, 7);
    }

    public BlockedUsersBinding2(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for an array of 8 views, found either through their binding tags or
        // through viewIds, and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(
                bindingComponent,
                root,
                8, null,
                viewIds));
    }

    private BlockedUsersBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 3, one for each LiveData registered in executeBindings under
        // ids 0, 1 and 2. Slot 4 is an included layout, so it is wrapped with FrameBinding.bind,
        // or passed as null when it is absent.
        super(bindingComponent, root, 3
                , (android.widget.ImageButton) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , bindings[4] != null ? FrameBinding.bind((View) bindings[4]) : null
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Slot 2 is the view whose visibility follows showNoResultsState, and slot 3 is the one
        // that follows showEmptyState.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.userList.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings, so the first pass that
            // requestRebind triggers updates all three views, even before a view model is set.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of ORing into them, because 0x10 alone already selects
            // every update branch.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x10 left from construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object Item) {
        // No variable id is handled here, so this always returns false and the view model can only
        // be supplied through setViewModel.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public final void setViewModel(com.evnelio.app.viewmodel.FLPBlockedUsersViewModel ViewModel) {
        // Bit 0x8 is in all three masks (0x19, 0x1a and 0x1c), so a new view model re-reads every
        // LiveData and re-registers each observer against the new instance.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration: 0 is blockedUsers, 1 is
        // showEmptyState and 2 is showNoResultsState. Returning true tells the library a bit was
        // set and a rebind is wanted.
        switch (localFieldId) {
            case 0:
                return onUsersChanged(fieldId);
            case 1:
                return onEmptyFlagChanged(fieldId);
            case 2:
                // field id 0 means that any property changed
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Only fieldId 0 (the value changed) is acted on. It sets bit 0x1, so only the 0x19 branch
     * runs and only the list is rebound.
     */
    public final boolean onUsersChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works like onUsersChanged for showEmptyState: it sets bit 0x2, so only the empty-state
     * layout's visibility is recomputed.
     */
    public final boolean onEmptyFlagChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
            // Taking and clearing the flags in one synchronized block means a change that arrives
            // while the views are being updated sets a fresh bit and schedules another pass, so it
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList viewModelBlockedUsersGetValue = null;
        com.evnelio.app.viewmodel.FLPBlockedUsersViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData viewModelShowEmptyState = null;
        java.lang.Boolean viewModelShowEmptyStateGetValue = null;
        int viewModelShowEmptyStateBooleanViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData viewModelShowNoResultsState = null;
        boolean viewModelShowEmptyStateBoolean = false;
        int viewModelShowNoResultsStateBooleanViewVISIBLEViewGONE = 0;
        boolean viewModelShowNoResultsStateBoolean = false;
        androidx.lifecycle.LiveData viewModelBlockedUsers = null;
        java.lang.Boolean viewModelShowNoResultsStateGetValue = null;

        // 0x1f covers bits 0 to 4, and each inner test picks out one expression. For example, a
        // change to showEmptyState alone gives dirtyFlags 0x2, so only the 0x1a branch runs and
        // only mboundView3 changes.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.blockedUsers
                        viewModelBlockedUsers = viewModel.blockedUsers;
                    }
                    // Registers the current blockedUsers LiveData under local field id 0, so its
                    // changes come back as onFieldChange(0, ...). This call runs even when
                    // viewModel is null.
                    updateLiveDataRegistration(0, viewModelBlockedUsers);


                    if (viewModelBlockedUsers != null) {
                        // read viewModel.blockedUsers.getValue()
                        viewModelBlockedUsersGetValue = (java.util.ArrayList) viewModelBlockedUsers.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showEmptyState
                        viewModelShowEmptyState = viewModel.getShowEmptyState();
                    }
                    updateLiveDataRegistration(1, viewModelShowEmptyState);


                    // A missing LiveData or a null value unboxes to false through safeUnbox, which
                    // leaves the empty-state layout GONE.
                    if (viewModelShowEmptyState != null) {
                        // read viewModel.showEmptyState.getValue()
                        viewModelShowEmptyStateGetValue = (java.lang.Boolean) viewModelShowEmptyState.getValue();
                    }


                    // read ViewModel.showEmptyState.getValue() ? true : false
                    viewModelShowEmptyStateBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowEmptyStateGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelShowEmptyStateBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read ViewModel.showEmptyState.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowEmptyStateBooleanViewVISIBLEViewGONE = ((viewModelShowEmptyStateBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showNoResultsState
                        viewModelShowNoResultsState = viewModel.getShowNoResultsState();
                    }
                    // Registers showNoResultsState under local field id 2, which onFieldChange
                    // handles inline instead of through a helper.
                    updateLiveDataRegistration(2, viewModelShowNoResultsState);


                    // As with showEmptyState, a null LiveData or value yields false and the text
                    // view is set to GONE.
                    if (viewModelShowNoResultsState != null) {
                        // read viewModel.showNoResultsState.getValue()
                        viewModelShowNoResultsStateGetValue = (java.lang.Boolean) viewModelShowNoResultsState.getValue();
                    }


                    // read ViewModel.showNoResultsState.getValue() ? true : false
                    viewModelShowNoResultsStateBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNoResultsStateGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelShowNoResultsStateBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read ViewModel.showNoResultsState.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowNoResultsStateBooleanViewVISIBLEViewGONE = ((viewModelShowNoResultsStateBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view update uses the same mask as the branch that computed its value, so a view
        // never receives the default of a branch that was skipped.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView2.setVisibility(viewModelShowNoResultsStateBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView3.setVisibility(viewModelShowEmptyStateBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // bindAdapterItems receives null when the view model or its list is missing. The list
            // value is cast to a raw ArrayList.
            com.evnelio.app.view.ViewBindingsKt.bindAdapterItems(this.userList, viewModelBlockedUsersGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.blockedUsers
        flag 1 (0x2L): viewModel.getShowEmptyState()
        flag 2 (0x4L): viewModel.getShowNoResultsState()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.getShowEmptyState() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.getShowEmptyState() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.getShowNoResultsState() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.getShowNoResultsState() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
