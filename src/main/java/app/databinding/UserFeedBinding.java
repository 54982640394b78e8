/*
 * Concrete binding for the user feed screen that passes the view model's filteredPosts LiveData
 * value to the feed list through bindAdapterItems. Setting the view model, or a new LiveData
 * value, sets a bit in dirtyFlags. executeBindings takes and clears the bits, re-registers the
 * LiveData and hands its current value, or null, to the list. The bits are 0x1 for filteredPosts,
 * 0x2 for a new view model and 0x4 for the initial or full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.BR;
import com.evnelio.app.R;
import com.evnelio.app.viewmodel.ListItem;

public class UserFeedBinding extends FLPUserFeedBinding {

    /**
     * Maps four layout ids to slots of the six-slot bindings array. Slots 0 and 1 have no id entry
     * and are read as the root layout and a RecyclerView.
     */
    public static final SparseIntArray VIEW_IDS;
    
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.postsButton, 2);
        VIEW_IDS.put(R.id.backButton, 3);
        VIEW_IDS.put(R.id.newPostButton, 4);
        VIEW_IDS.put(R.id.refreshLayout, 5);
    }
    
    public long dirtyFlags = -1L;
    
    public UserFeedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }
    
    private UserFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed to the superclass by position. The 1 is the number of observed fields
        // and matches the single LiveData slot used in executeBindings.
        super(bindingComponent, root, 1, (android.widget.ImageButton) bindings[3],
            (android.widget.ImageButton) bindings[4],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
            (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5],
            (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.feedList.setTag(null);
        setRootTag(root);
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    /**
     * Always returns false, so the view model can be supplied only through setViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, Object item) {
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setViewModel(com.evnelio.app.viewmodel.FLPUserFeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls within the 0x7 mask, so the next pass re-reads filteredPosts from the
            // new view model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilteredPosts((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilteredPosts(androidx.lifecycle.LiveData ViewModelFilteredPosts, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.ArrayList viewModelFilteredPostsGetValue = null;
        androidx.lifecycle.LiveData viewModelFilteredPosts = null;
        com.evnelio.app.viewmodel.FLPUserFeedViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any pending change re-reads the LiveData. The second check
        // below uses the same mask.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.filteredPosts
                    viewModelFilteredPosts = viewModel.getFilteredPosts();
                }
            // Points slot 0 at the current LiveData, or at none when the view model is null, so
            // only the current list's updates call onFieldChange.
            updateLiveDataRegistration(0, viewModelFilteredPosts);


            // The cast requires the LiveData to hold an ArrayList or null; any other List type
            // would throw ClassCastException.
            if (viewModelFilteredPosts != null) {
                // read viewModel.filteredPosts.getValue()
                viewModelFilteredPostsGetValue = (java.util.ArrayList) viewModelFilteredPosts.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.evnelio.app.view.ViewBindingsKt.bindAdapterItems(this.feedList, viewModelFilteredPostsGetValue);
        }
    }
}
