/*
 * Keeps the avatar grid's adapter items in line with the view model's avatarItems LiveData.
 * setViewModel and each change of the watched LiveData set a dirty bit and request a rebind.
 * executeBindings then re-registers avatarItems in local slot 0 and hands its current list to
 * bindAdapterItems. When the view model or its LiveData is missing, it hands over null instead.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evnelio.app.BR;
import com.evnelio.app.R;
import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;
import java.util.ArrayList;

/**
 * Binds fragment_select_avatar. The grid is looked up by id; the fragment sets its span count.
 */
public class GoalListBinding extends AbstractGoalListBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids and no expressions take the slots after the root (slot 0).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goal_list, 1);
    }

    // Bit 0x1 is viewModel.avatarItems, 0x2 the view model; 0x4 marks the first bind.
    private long mDirtyFlags = -1L;

    public GoalListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root ConstraintLayout at 0 and goal_list at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private GoalListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the avatarItems LiveData watched in
        // executeBindings.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
     * The grid shows the view model's avatarItems.
     */
    @Override
    public void setViewModel(FLPProfileSetupViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (BR._all) of slot 0 marks avatarItems dirty; any other field
        // id or slot is ignored.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FLPProfileSetupViewModel viewModel = mViewModel;
        ArrayList items = null;
        // The mask 0x7 covers all three bits, so the first bind, a new view model or a new list
        // each refresh the grid. For example, after setViewModel dirtyFlags is 0x2, and 0x2 & 0x7
        // is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.avatarItems
            androidx.lifecycle.LiveData avatarItems = viewModel != null ? viewModel.getAvatarItems() : null;
            // Registering on every read moves the observer to the current view model's LiveData,
            // and a null avatarItems leaves slot 0 with nothing to watch.
            updateLiveDataRegistration(0, avatarItems);
            if (avatarItems != null) {
                // The value is cast unchecked to ArrayList; a LiveData holding null leaves items
                // null.
                items = (ArrayList) avatarItems.getValue();
            }
            // Runs even when items is null, so a missing view model or list reaches
            // bindAdapterItems as null.
            ViewBindingsKt.bindAdapterItems(this.goalList, items);
        }
    }
}
