package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.view.ViewBindings;
import com.evnelio.app.viewmodel.FLPManageTagsViewModel;
import com.evnelio.app.viewmodel.ListItem;

import java.util.ArrayList;

/**
 * Feeds FLPManageTagsViewModel.tagItems into the recycler view. Dirty bits: 0x1 list value
 * changed, 0x2 view model replaced, 0x4 first pass.
 */
public class TagsManageBindingImpl extends TagsManageBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297029, 2);
        sViewsWithIds.put(2131296527, 3);
        sViewsWithIds.put(2131297604, 4);
        sViewsWithIds.put(2131297556, 5);
        sViewsWithIds.put(2131297555, 6);
        sViewsWithIds.put(2131297509, 7);
    }

    public TagsManageBindingImpl(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.o_2.n(bindingComponent, root, 8, sViewsWithIds));
    }
    private TagsManageBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        // The toolbar is bound as a nested FrameBinding only when slot 2 holds a view; otherwise
        // it is null.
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
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        I(root);
        // 0x4 requests the first full binding pass
        synchronized(this) {
            // Replaces the all-ones initializer. Bit 0x4 falls inside the 0x7 mask, so the first
            // pass binds the list.
            mDirtyFlags = 0x4L;
        }
        u();
    }

    @Override
    public final boolean K(ListItem item) {
        // This screen takes no list items. It always returns false.
        return false;
    }

    @Override
    public final void setViewModel(FLPManageTagsViewModel ViewModel) {
        this.mviewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        f(113);
        u();
    }

    @Override
    public final void g() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FLPManageTagsViewModel viewModel = mviewModel;
        // Any of the three bits rebinds the whole list. For example, a new view model (0x2)
        // re-reads tagItems.
        long tagItemsFlags = dirtyFlags & 0x7L;
        ArrayList viewModelTagItemsV = null;

        if (tagItemsFlags != 0) {
            androidx.lifecycle.C_2 viewModelTagItems = null;
            if (viewModel != null) {
                // read viewModel.tagItems
                viewModelTagItems = viewModel.tagItems;
            }
            L(0, viewModelTagItems);

            // The value must be an ArrayList; another type throws ClassCastException. A null view
            // model, holder or value passes null to bindAdapterItems.
            if (viewModelTagItems != null) {
                // read viewModel.tagItems.getValue()
                viewModelTagItemsV = (ArrayList) viewModelTagItems.getValue();
            }
        }
        if (tagItemsFlags != 0) {
            ViewBindings.bindAdapterItems(this.recyclerView, viewModelTagItemsV);
        }
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.C_2 viewModelTagItems = (androidx.lifecycle.C_2) object;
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
