/*
 * Feeds the tag list of an FLPManageTagsViewModel into the RecyclerView. Three dirty bits exist:
 * 0x1 when the tagItems LiveData changes, 0x2 when a new view model is set and 0x4 for a full
 * pass; any of them makes executeBindings() re-read tagItems, re-register its observer and hand
 * the list to bindAdapterItems. No other view is bound; the rest are only located and passed to
 * the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.FLPManageTagsViewModel;
import com.evnelio.app.viewmodel.ListItem;

import java.util.ArrayList;

public class TagsManageBindingImpl extends TagsManageBinding {

    /**
     * Six views matched by id fill slots 2 to 7; slot 0 is the root layout and slot 1 the tagged
     * RecyclerView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297029, 2);
        sViewsWithIds.put(2131296527, 3);
        sViewsWithIds.put(2131297604, 4);
        sViewsWithIds.put(2131297556, 5);
        sViewsWithIds.put(2131297555, 6);
        sViewsWithIds.put(2131297509, 7);
    }

    public TagsManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private TagsManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the included toolbar's view; it is wrapped with FrameBinding.bind() when
        // found and passed as null otherwise.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[3]
            , bindings[2] != null ? FrameBinding.bind((View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Only the two tagged views, root and list, have binding tags to clear.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // 0x4 requests the first full binding pass
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        // No variable is accepted by id; the view model comes in through setViewModel().
        return false;
    }

    @Override
    public final void setViewModel(FLPManageTagsViewModel ViewModel) {
        this.mviewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so the next pass reads the new model's tagItems
            // and moves the slot 0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FLPManageTagsViewModel viewModel = mviewModel;
        // With one bound expression, every dirty bit leads to the same work, so the three bits
        // collapse into one test.
        long tagItemsFlags = dirtyFlags & 0x7L;
        ArrayList viewModelTagItemsV = null;

        if (tagItemsFlags != 0) {
            androidx.lifecycle.LiveData viewModelTagItems = null;
            if (viewModel != null) {
                // read viewModel.tagItems
                viewModelTagItems = viewModel.getTagItems();
            }
            // Called even with a null LiveData, which removes the old observer so a previous
            // model's list stops triggering passes.
            updateLiveDataRegistration(0, viewModelTagItems);

            // A value that is not an ArrayList throws ClassCastException; a null model, LiveData
            // or value passes null to bindAdapterItems.
            if (viewModelTagItems != null) {
                // read viewModel.tagItems.getValue()
                viewModelTagItemsV = (ArrayList) viewModelTagItems.getValue();
            }
        }
        if (tagItemsFlags != 0) {
            ViewBindingsKt.bindAdapterItems(this.recyclerView, viewModelTagItemsV);
        }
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.LiveData viewModelTagItems = (androidx.lifecycle.LiveData) object;
        // fieldId 0 is the LiveData change signal; it sets bit 0x1 and returns true so the library
        // schedules another pass.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
