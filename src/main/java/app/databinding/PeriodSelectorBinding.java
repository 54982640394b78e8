/*
 * Drives the three leaderboard period buttons from an observable filter item. setItem registers
 * the item in local slot 0, and any property change of it marks the binding dirty. executeBindings
 * then reinstalls click listeners that report ThisWeek, ThisMonth or AllTime to the item's
 * time-change handler. It also copies the item's three selection flags onto the buttons' selected
 * state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.BR;
import com.evnelio.app.R;
import com.evnelio.app.viewmodel.GroupGoalPeriod;
import com.evnelio.app.viewmodel.LeaderboardFilterViewModel;

/**
 * Binds list_item_leaderboard_header: the row of three period buttons above the leaderboard.
 */
public class PeriodSelectorBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_option, 1);
        sViewsWithIds.put(R.id.second_option, 2);
        sViewsWithIds.put(R.id.third_option, 3);
    }

    public final MaterialButton firstOption;

    public final MaterialButton secondOption;

    public final MaterialButton thirdOption;


    // Only 0x1, the first bind, is ever set.
    private long mDirtyFlags = -1L;

    protected LeaderboardFilterViewModel mItem;

    public PeriodSelectorBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root LinearLayout at 0 and the three options at 1 through 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PeriodSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the observed item.
        super(bindingComponent, root, 1);
        this.firstOption = (MaterialButton) bindings[1];
        this.secondOption = (MaterialButton) bindings[2];
        this.thirdOption = (MaterialButton) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the first-bind bit; it lies inside the 0x7 mask that executeBindings checks.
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

    /**
     * The layout declares no variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((LeaderboardFilterViewModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(LeaderboardFilterViewModel item) {
        // Registering before storing makes slot 0 follow the new item in place of the old one. A
        // null item leaves the slot with nothing to watch.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the filter item; any of its properties (the three selection flags) rebinds.
        if (localFieldId == 0) {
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
        // The listeners below capture this local, so each one calls the item that was current at
        // this bind. A later non-null setItem replaces them on the next rebind.
        final LeaderboardFilterViewModel item = mItem;
        // A null item skips the whole block, so the buttons keep their earlier listeners and
        // selected states. For example, setItem(null) sets 0x2 but changes no view.
        if ((dirtyFlags & 0x7L) != 0 && item != null) {
            // Each option hands its period to the item's time-change handler.
            this.firstOption.setOnClickListener(v -> item.getLeaderboardTimeChange().invoke(item, v, GroupGoalPeriod.ThisWeek));
            this.secondOption.setOnClickListener(v -> item.getLeaderboardTimeChange().invoke(item, v, GroupGoalPeriod.ThisMonth));
            this.thirdOption.setOnClickListener(v -> item.getLeaderboardTimeChange().invoke(item, v, GroupGoalPeriod.AllTime));
            // Each button takes its selected state from its own flag, so the flags alone decide
            // how many buttons show as selected.
            this.firstOption.setSelected(item.getFirstOptionSelected());
            this.secondOption.setSelected(item.getSecondOptionSelected());
            this.thirdOption.setSelected(item.getThirdOptionSelected());
        }
    }
}
