/*
 * Keeps a feed screen's views in step with LiveData values read from a view model. Setters and
 * change callbacks only OR bits into mDirtyFlags under the instance lock and then ask for a
 * rebind. executeBindings() later takes and clears those bits in one locked step. It re-reads only
 * the LiveData whose bits are set, re-registers each one under its local id, and then pushes
 * visibility values and item lists to the views. For each observed value, its local id, its dirty
 * bit and its onFieldChange() case must stay matched, or changes to it will not redraw the right
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.ActivityFeedViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * Binds the activity feed screen to an ActivityFeedViewModel. The view model is tracked by dirty
 * bit 0x200. Nine LiveData fields (local ids 0-8) are tracked by bits 0x1 to 0x100. The layout is
 * built from a 29-slot bindings array.
 */
public class ActivityFeedBinding2 extends ActivityFeedBinding  {

    /**
     * Maps view ids to bindings-array indexes for views found by id rather than by binding tag.
     * Each index here is read by position in the private constructor, so changing one side means
     * changing the other.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes 11 to 26 in this block are all handed to the parent constructor; none of them
        // gets its own field in this class.
        sViewsWithIds.put(2131297029, 11);
        sViewsWithIds.put(2131296828, 12);
        sViewsWithIds.put(2131296537, 13);
        sViewsWithIds.put(2131296427, 14);
        sViewsWithIds.put(2131296825, 15);
        sViewsWithIds.put(2131297194, 16);
        sViewsWithIds.put(2131296794, 17);
        sViewsWithIds.put(2131296774, 18);
        sViewsWithIds.put(2131296551, 19);
        sViewsWithIds.put(2131297387, 20);
        sViewsWithIds.put(2131297493, 21);
        sViewsWithIds.put(2131297386, 22);
        sViewsWithIds.put(2131297383, 23);
        sViewsWithIds.put(2131296363, 24);
        sViewsWithIds.put(2131297708, 25);
        sViewsWithIds.put(2131297385, 26);
    }
    // views
    public final TextView countText;
    /**
     * These five views are kept in this class rather than the parent. Each is taken from a fixed
     * bindings slot in the private constructor, and each only ever gets setVisibility() called on
     * it.
     */
    public final TextView emptyText2;
    public final TextView errorText;
    public final LinearLayout contentLayout2;
    public final TextView titleText4;

    /**
     * The 29 passed here is one past the highest bindings index read in the private constructor
     * (28).
     */
    public ActivityFeedBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings() walks the inflated tree once, and the private constructor then picks views
        // out of the resulting array by fixed index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        // Rejects every variable id, so the view model can only arrive through
        // setActivityFeedViewModel(), not through the generic variable path.
        return false;
    }

    /**
     * Bit 0x200 is part of every mask checked in executeBindings(), so a new view model makes every block
     * re-read its LiveData from the new instance. The field is assigned before the bit is set, so
     * a pass that sees the bit also sees the new model.
     */
    @Override
    public final void setActivityFeedViewModel(ActivityFeedViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies registered property listeners before the rebind is scheduled.
        notifyPropertyChanged(113);
        // This only schedules work; the views change when executeBindings() later consumes bit
        // 0x200.
        super.requestRebind();
    }

    /**
     * Local field n maps to dirty bit 1 << n. For example, field 4 sets 0x10, and executeBindings() checks that
     * bit with mask 0x610. Unknown local ids return false without touching the flags.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean value;
        // The cases are not in id order; only the pairing of each local id with its helper and bit
        // matters.
        switch (localFieldId) {
            case 1:
                value = onChangeViewModelUpdatingState(fieldId);
                break;
            case 4:
                value = onChangeViewModelRecentItems(fieldId);
                break;
            case 5:
                value = onChangeViewModelLoadingState(fieldId);
                break;
            case 6:
                value = onChangeViewModelSyncState(fieldId);
                break;
            case 7:
                value = onChangeViewModelEmptyState(fieldId);
                break;
            case 2:
                value = onChangeViewModelErrorState(fieldId);
                break;
            case 0:
                value = onChangeViewModelFeedState(fieldId);
                break;
            // Field 8 has no helper method and is handled inline. Field id 0 sets 0x100, which executeBindings()
            // tests with mask 0x700.
            case 8:
                value = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                        value = true;
                    }
                }
                break;
            case 3:
                value = onChangeViewModelGroupState(fieldId);
                break;
            default:
                return false;
        }
        return value;
    }

    // field id 0 means the whole observed value changed
    public final boolean onChangeViewModelFeedState(int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false, so the caller learns no rebind
        // is needed.
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Same pattern for local id 1 with bit 0x2; the helpers below follow it with bits 0x4, 0x8,
     * 0x10, 0x20, 0x40 and 0x80 in turn.
     */
    public final boolean onChangeViewModelUpdatingState(int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeViewModelErrorState(int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeViewModelGroupState(int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeViewModelRecentItems(int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeViewModelLoadingState(int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeViewModelSyncState(int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeViewModelEmptyState(int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing in one locked step means a change that arrives during this pass
        // sets a fresh bit for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once gives the whole pass a single model, even if the setter runs
        // again while the pass is in progress.
        ActivityFeedViewModel viewModel = this.viewModel;
        // Defaults stay 0 or null when a block is skipped; they are never pushed, because each
        // setter below is guarded by the same mask as its compute block.
        int viewModelShowFriendsEmptyStateViewVISIBLEViewGONE = 0;
        int viewModelSearchResultsViewVISIBLEViewGONE = 0;
        int viewModelShowFeedEmptyViewVISIBLEViewGONE = 0;
        int viewModelShowNoFriendsEmptyStateViewVISIBLEViewGONE = 0;
        ArrayList viewModelVisibleItemsGetValue = null;
        int viewModelShowFollowingEmptyStateViewVISIBLEViewGONE = 0;
        int viewModelShowSearchEmptyViewVISIBLEViewGONE = 0;
        int viewModelShowNoFollowingEmptyStateViewVISIBLEViewGONE = 0;
        int viewModelShowNoFollowingEmptyStateViewGONEViewVISIBLE = 0;
        ArrayList viewModelGlobalItemsLiveGetValue = null;

        // 0x7ff covers bits 0x1 through 0x400. For example, flags of exactly 0x10 enter here but
        // run only the 0x610 block.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Mask 0x601 is this value's bit 0x1, plus 0x200 for a new view model, plus 0x400 for
            // a full rebind. Flags of only 0x4 skip this block.
            if ((dirtyFlags & 0x601L) != 0) {
                    androidx.lifecycle.LiveData viewModelShowFriendsEmptyState = null;
                    if (viewModel != null) {
                        // read viewModel.showFriendsEmptyState
                        viewModelShowFriendsEmptyState = viewModel.getShowFriendsEmptyState();
                    }
                    // Index 0 must match case 0 in onFieldChange() and bit 0x1 in the mask above. The LiveData
                    // is passed here even when it is null.
                    updateLiveDataRegistration(0, viewModelShowFriendsEmptyState);

                    Boolean viewModelShowFriendsEmptyStateGet = null;
                    if (viewModelShowFriendsEmptyState != null) {
                        // read viewModel.showFriendsEmptyState.getValue()
                        viewModelShowFriendsEmptyStateGet = (Boolean) viewModelShowFriendsEmptyState.getValue();
                    }
                    // A null model, a null LiveData or a LiveData with no value yet all leave the
                    // Boolean null, which safeUnbox turns into false, so the view ends up GONE.
                    boolean showFriendsEmptyState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFriendsEmptyStateGet);

                if ((dirtyFlags & 0x601L) != 0) {
                    // The extra bits set by this branch go into the local copy only; mDirtyFlags
                    // is not touched.
                    if (showFriendsEmptyState) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // Example: a value of true gives View.VISIBLE for countText; false or missing
                    // gives View.GONE, which also removes the view from layout.
                    viewModelShowFriendsEmptyStateViewVISIBLEViewGONE = showFriendsEmptyState ? View.VISIBLE : View.GONE;
            }
            // This block reads the searchResults field directly rather than through a getter, and
            // observes it under local id 1.
            if ((dirtyFlags & 0x602L) != 0) {
                    androidx.lifecycle.LiveData viewModelSearchResults = null;
                    if (viewModel != null) {
                        // read viewModel.searchResults
                        viewModelSearchResults = viewModel.searchResults;
                    }
                    updateLiveDataRegistration(1, viewModelSearchResults);

                    Boolean viewModelSearchResultsGet = null;
                    if (viewModelSearchResults != null) {
                        // read !viewModel.searchResults.getValue().isEmpty()
                        viewModelSearchResultsGet = viewModelSearchResults.getValue() != null && !((ArrayList) viewModelSearchResults.getValue()).isEmpty();
                    }
                    // The expression is false for a null value or an empty list. For example, a
                    // list of 3 items gives true, and cardView becomes VISIBLE.
                    boolean searchResults = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSearchResultsGet);

                if ((dirtyFlags & 0x602L) != 0) {
                    if (searchResults) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                    viewModelSearchResultsViewVISIBLEViewGONE = searchResults ? View.VISIBLE : View.GONE;
            }
            // Mask 0x604: showFeedEmpty under local id 2 drives titleText4.
            if ((dirtyFlags & 0x604L) != 0) {
                    androidx.lifecycle.LiveData viewModelShowFeedEmpty = null;
                    if (viewModel != null) {
                        // read viewModel.showFeedEmpty
                        viewModelShowFeedEmpty = viewModel.getShowFeedEmpty();
                    }
                    updateLiveDataRegistration(2, viewModelShowFeedEmpty);

                    Boolean viewModelShowFeedEmptyGet = null;
                    if (viewModelShowFeedEmpty != null) {
                        // read viewModel.showFeedEmpty.getValue()
                        viewModelShowFeedEmptyGet = (Boolean) viewModelShowFeedEmpty.getValue();
                    }
                    boolean showFeedEmpty = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFeedEmptyGet);

                if ((dirtyFlags & 0x604L) != 0) {
                    if (showFeedEmpty) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                    viewModelShowFeedEmptyViewVISIBLEViewGONE = showFeedEmpty ? View.VISIBLE : View.GONE;
            }
            // Mask 0x608: getShowNoFriendsEmpty() under local id 3 drives contentLayout2.
            if ((dirtyFlags & 0x608L) != 0) {
                    androidx.lifecycle.LiveData viewModelNoFriendsEmptyState = null;
                    if (viewModel != null) {
                        // read viewModel.showNoFriendsEmpty
                        viewModelNoFriendsEmptyState = viewModel.getShowNoFriendsEmpty();
                    }
                    updateLiveDataRegistration(3, viewModelNoFriendsEmptyState);

                    Boolean viewModelNoFriendsEmptyStateGet = null;
                    if (viewModelNoFriendsEmptyState != null) {
                        // read viewModel.showNoFriendsEmpty.getValue()
                        viewModelNoFriendsEmptyStateGet = (Boolean) viewModelNoFriendsEmptyState.getValue();
                    }
                    boolean showNoFriendsEmptyState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoFriendsEmptyStateGet);

                if ((dirtyFlags & 0x608L) != 0) {
                    if (showNoFriendsEmptyState) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                    viewModelShowNoFriendsEmptyStateViewVISIBLEViewGONE = showNoFriendsEmptyState ? View.VISIBLE : View.GONE;
            }
            // Mask 0x610: the list from getVisibleItems() is passed on as-is, with no boolean
            // derived. It stays null when there is no model, no LiveData or no value.
            if ((dirtyFlags & 0x610L) != 0) {
                    androidx.lifecycle.LiveData viewModelRecentItems = null;
                    if (viewModel != null) {
                        // read viewModel.visibleItems
                        viewModelRecentItems = viewModel.getVisibleItems();
                    }
                    updateLiveDataRegistration(4, viewModelRecentItems);

                    if (viewModelRecentItems != null) {
                        // read viewModel.visibleItems.getValue()
                        viewModelVisibleItemsGetValue = (ArrayList) viewModelRecentItems.getValue();
                    }
            }
            // Mask 0x620: getShowFollowingEmptyState() under local id 5 drives errorText.
            if ((dirtyFlags & 0x620L) != 0) {
                    androidx.lifecycle.LiveData viewModelErrorState = null;
                    if (viewModel != null) {
                        // read viewModel.showFollowingEmptyState
                        viewModelErrorState = viewModel.getShowFollowingEmptyState();
                    }
                    updateLiveDataRegistration(5, viewModelErrorState);

                    Boolean viewModelErrorStateGet = null;
                    if (viewModelErrorState != null) {
                        // read viewModel.showFollowingEmptyState.getValue()
                        viewModelErrorStateGet = (Boolean) viewModelErrorState.getValue();
                    }
                    boolean showFollowingEmptyState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorStateGet);

                if ((dirtyFlags & 0x620L) != 0) {
                    if (showFollowingEmptyState) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    viewModelShowFollowingEmptyStateViewVISIBLEViewGONE = showFollowingEmptyState ? View.VISIBLE : View.GONE;
            }
            // Mask 0x640: getShowSearchEmpty() under local id 6 drives emptyText2.
            if ((dirtyFlags & 0x640L) != 0) {
                    androidx.lifecycle.LiveData viewModelSearchEmptyState = null;
                    if (viewModel != null) {
                        // read viewModel.showSearchEmpty
                        viewModelSearchEmptyState = viewModel.getShowSearchEmpty();
                    }
                    updateLiveDataRegistration(6, viewModelSearchEmptyState);

                    Boolean viewModelSearchEmptyStateGet = null;
                    if (viewModelSearchEmptyState != null) {
                        // read viewModel.showSearchEmpty.getValue()
                        viewModelSearchEmptyStateGet = (Boolean) viewModelSearchEmptyState.getValue();
                    }
                    boolean showSearchEmpty = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSearchEmptyStateGet);

                if ((dirtyFlags & 0x640L) != 0) {
                    if (showSearchEmpty) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                    viewModelShowSearchEmptyViewVISIBLEViewGONE = showSearchEmpty ? View.VISIBLE : View.GONE;
            }
            // Mask 0x680 derives two opposite values from one Boolean, so exactly one of
            // historyRefresh and feedRefresh is visible after the pass.
            if ((dirtyFlags & 0x680L) != 0) {
                    androidx.lifecycle.LiveData viewModelSyncState = null;
                    if (viewModel != null) {
                        // read viewModel.showNoFollowingEmpty
                        viewModelSyncState = viewModel.getShowNoFollowingEmpty();
                    }
                    updateLiveDataRegistration(7, viewModelSyncState);

                    Boolean viewModelSyncStateGet = null;
                    if (viewModelSyncState != null) {
                        // read viewModel.showNoFollowingEmpty.getValue()
                        viewModelSyncStateGet = (Boolean) viewModelSyncState.getValue();
                    }
                    boolean showNoFollowingEmptyState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSyncStateGet);

                if ((dirtyFlags & 0x680L) != 0) {
                    if (showNoFollowingEmptyState) {
                            // Two bits are set at once, one for each of the two derived values.
                            dirtyFlags |= 0x41000L;
                    }
                    else {
                            dirtyFlags |= 0x20800L;
                    }
                }

                    // Example: true gives historyRefresh VISIBLE and feedRefresh GONE; false or
                    // missing gives the reverse.
                    viewModelShowNoFollowingEmptyStateViewVISIBLEViewGONE = showNoFollowingEmptyState ? View.VISIBLE : View.GONE;
                    viewModelShowNoFollowingEmptyStateViewGONEViewVISIBLE = showNoFollowingEmptyState ? View.GONE : View.VISIBLE;
            }
            // Mask 0x700 reads the same searchResults field as the 0x602 block, but registers it
            // under local id 8. Bit 0x100 is set inline by onFieldChange() case 8.
            if ((dirtyFlags & 0x700L) != 0) {
                    androidx.lifecycle.LiveData viewModelGlobalItems = null;
                    if (viewModel != null) {
                        // read viewModel.searchResults
                        viewModelGlobalItems = viewModel.searchResults;
                    }
                    updateLiveDataRegistration(8, viewModelGlobalItems);

                    if (viewModelGlobalItems != null) {
                        // read viewModel.searchResults.getValue()
                        viewModelGlobalItemsLiveGetValue = (ArrayList) viewModelGlobalItems.getValue();
                    }
            }
        }

        if ((dirtyFlags & 0x700L) != 0) {
            // The list may be null here when there is no model, no LiveData or no value yet.
            ViewBindingsKt.bindAdapterItems(this.secondaryRecycler, viewModelGlobalItemsLiveGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ViewBindingsKt.bindAdapterItems(this.feedRecycler, viewModelVisibleItemsGetValue);
        }
        // Because View.VISIBLE is 0, pushing an unset default would show the view; the matching
        // mask guard prevents that.
        if ((dirtyFlags & 0x620L) != 0) {
            this.errorText.setVisibility(viewModelShowFollowingEmptyStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.emptyText2.setVisibility(viewModelShowSearchEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.countText.setVisibility(viewModelShowFriendsEmptyStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.titleText4.setVisibility(viewModelShowFeedEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.contentLayout2.setVisibility(viewModelShowNoFriendsEmptyStateViewVISIBLEViewGONE);
        }
        // Both refresh views are updated under the same mask, so their visibilities always flip
        // together.
        if ((dirtyFlags & 0x680L) != 0) {
            this.historyRefresh.setVisibility(viewModelShowNoFollowingEmptyStateViewVISIBLEViewGONE);
            this.feedRefresh.setVisibility(viewModelShowNoFollowingEmptyStateViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.cardView.setVisibility(viewModelSearchResultsViewVISIBLEViewGONE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing discards any finer bits, but nothing is lost, because
            // 0x400 is part of every mask in executeBindings().
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work for any set bit, including the all-ones value the field starts
        // with.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    // dirty flag: bits 0-8 follow the observed LiveData fields, 0x200 the view model, 0x400 a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    private ActivityFeedBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the local field count, one slot for each observed local id from 0 to 8. Slot 11
        // holds the root of an included layout; it is wrapped by FrameBinding.bind() when present,
        // and null is passed otherwise.
        super(bindingComponent, root, 9
            , (MaterialCardView) bindings[1]
            , (MaterialButton) bindings[24]
            , (ImageView) bindings[14]
            , (View) bindings[13]
            , (TextView) bindings[19]
            , (SwipeRefreshLayout) bindings[5]
            , (TextView) bindings[18]
            , (ImageButton) bindings[17]
            , (LinearLayout) bindings[15]
            , (ConstraintLayout) bindings[12]
            , (RecyclerView) bindings[4]
            , bindings[11] != null ? FrameBinding.bind((View) bindings[11]) : null
            , (ConstraintLayout) bindings[16]
            , (TextInputEditText) bindings[23]
            , (RecyclerView) bindings[8]
            , (SwipeRefreshLayout) bindings[26]
            , (TextInputLayout) bindings[22]
            , (LinearLayout) bindings[20]
            , (ImageButton) bindings[21]
            , (SwipeRefreshLayout) bindings[3]
            , (MaterialButton) bindings[25]
            , (View) bindings[27]
            , (ImageButton) bindings[28]
            );
        // Clearing the tags that mapBindings() used to find these views leaves the layout's own
        // tags out of view lookups.
        this.cardView.setTag(null);
        this.historyRefresh.setTag(null);
        this.feedRecycler.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.emptyText2 = (TextView) bindings[10];
        this.emptyText2.setTag(null);
        this.contentLayout2 = (LinearLayout) bindings[2];
        this.contentLayout2.setTag(null);
        this.errorText = (TextView) bindings[6];
        this.errorText.setTag(null);
        this.countText = (TextView) bindings[7];
        this.countText.setTag(null);
        this.titleText4 = (TextView) bindings[9];
        this.titleText4.setTag(null);
        this.secondaryRecycler.setTag(null);
        this.feedRefresh.setTag(null);
        // Associates this binding with the root view so the binding can be found from it later.
        setRootTag(root);
        // The all-ones field initializer runs before this line. Replacing it with 0x400 leaves
        // only the initial-bind bit, which every mask in executeBindings() includes.
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        // Schedules the first pass, which runs every block through bit 0x400.
        requestRebind();
    }
}
