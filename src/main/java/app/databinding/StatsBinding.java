/*
 * Keeps the stats screen's views in step with a StatsViewModel. setViewModel() and the change
 * callbacks only set bits in dirtyFlags and ask for a rebind. executeBindings() later re-reads and
 * re-registers just the LiveData whose bits are set, and writes only the views whose masks match.
 * Each LiveData is registered under a local field index from 0 to 6, and onFieldChange() turns an
 * update on that index back into its dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.StatsViewModel;
import com.google.android.material.button.MaterialButton;
import com.kizitonwose.calendarview.CalendarView;

import java.util.ArrayList;

/**
 * Binds the stats screen to a StatsViewModel. In dirtyFlags, bit 1<<n marks a change to local
 * field n (0–6, raised in onFieldChange()). Bit 128 marks a new view model and bit 256 marks the first full
 * bind.
 */
public class StatsBinding extends StatsBindingBase {
    // Maps the layout's view ids to their index in the bindings array.
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, and the constructor replaces it with 256 before the first pass.
     * Every read and write below locks on this.
     */
    public long dirtyFlags = -1;

    static {
        // Binding slots 8–25 are found by view id. Slots 0–7 are absent here; they are the eight
        // views whose tags the constructor clears.
        viewIdMap.put(2131297509, 8);
        viewIdMap.put(2131297080, 9);
        viewIdMap.put(2131297487, 10);
        viewIdMap.put(2131296681, 11);
        viewIdMap.put(2131296634, 12);
        viewIdMap.put(2131296683, 13);
        viewIdMap.put(2131297625, 14);
        viewIdMap.put(2131297582, 15);
        viewIdMap.put(2131296995, 16);
        viewIdMap.put(2131297580, 17);
        viewIdMap.put(2131296993, 18);
        viewIdMap.put(2131297093, 19);
        viewIdMap.put(2131296425, 20);
        viewIdMap.put(2131296484, 21);
        viewIdMap.put(2131296485, 22);
        viewIdMap.put(2131297407, 23);
        viewIdMap.put(2131296349, 24);
        viewIdMap.put(2131296632, 25);
    }

    @Override
    public final boolean setVariable(int variableId, Object feedItem) {
        // Reports false for every variable id, so the view model reaches this binding only through
        // setViewModel().
        return false;
    }

    @Override
    public final void setViewModel(StatsViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 128 is part of every mask executeBindings() tests, so a new model makes all seven values be read
        // again.
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        // The bit is raised before requestRebind(), so the scheduled pass finds it set and reads
        // the new model's LiveData.
        notifyPropertyChanged(113);
        requestRebind();
    }

    public StatsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings() fills a 26-slot array (indexes 0–25) from the inflated tree, and the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, viewIdMap));
    }

    private StatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the local field count, matching cases 0–6 in onFieldChange(). Arguments are positional and most
        // are TextViews, so a swap still compiles but wires the wrong view.
        super(bindingComponent, root, 7, (MaterialButton) bindings[24], (ImageButton) bindings[20], (ProgressBar) bindings[21], (CalendarView) bindings[22], (ProgressBar) bindings[25], (TextView) bindings[12], (View) bindings[11], (View) bindings[13], (ImageButton) bindings[5], (TextView) bindings[18], (TextView) bindings[4], (TextView) bindings[16], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[19], (TextView) bindings[23], (TextView) bindings[10], (RecyclerView) bindings[7], (SwipeRefreshLayout) bindings[8], (TextView) bindings[17], (TextView) bindings[3], (TextView) bindings[15], (TextView) bindings[1], (TextView) bindings[6], (LinearLayout) bindings[14]);
        // Clears the tags on the root and on the seven views that executeBindings() writes to.
        this.filterButton.setTag((Object) null);
        this.streakText.setTag((Object) null);
        this.dayLabel.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.historyList.setTag((Object) null);
        this.summaryText.setTag((Object) null);
        this.weekLabel.setTag((Object) null);
        this.monthLabel.setTag((Object) null);
        setRootTag(root);
        synchronized (this) {
            // Plain assignment, not OR. Bit 256 is in every mask executeBindings() tests, so the first pass
            // refreshes every bound view.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int field) {
        // Each localFieldId is the index given to updateLiveDataRegistration() in
        // executeBindings(): 0 isCurrentMonthLive, 1 average, 2 previous-month total, 3 streak, 4
        // stats items, 5 total label, 6 month total. Only fieldId 0 marks a change; any other
        // fieldId returns false and leaves dirtyFlags alone.
        switch (localFieldId) {
            case 0:
                return onChangeStatsValue(field);
            case 1:
                return onChangeStatsLabel(field);
            case 2:
                return onChangeStatsSubtitle(field);
            case 3:
                return onChangeStatsChart(field);
            case 4:
                return onChangeStatsLoading(field);
            case 5:
                return onChangeStatsTitle(field);
            case 6:
                if (field == 0) {
                    synchronized (this) {
                        // Bit 64 falls in mask 448, so the month total is re-read and set on
                        // monthLabel.
                        this.dirtyFlags |= 64;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Bit 1 falls in mask 385, so isCurrentMonthLive is re-read and the filter button's visibility
     * is set again.
     */
    public final boolean onChangeStatsValue(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 falls in mask 386, so the average is re-read and set on weekLabel.
     */
    public final boolean onChangeStatsLabel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 falls in mask 388, so the previous-month total is re-read and set on summaryText.
     */
    public final boolean onChangeStatsSubtitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 falls in mask 392, so the streak is re-read and set on streakText.
     */
    public final boolean onChangeStatsChart(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 16 falls in mask 400, so the stats items are re-read and handed to historyList.
     */
    public final boolean onChangeStatsLoading(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 32 falls in mask 416, so the total label is re-read and set on dayLabel.
     */
    public final boolean onChangeStatsTitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Takes and clears the flags in one locked step. A change that arrives during this pass
        // then sets a fresh bit and asks for another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StatsViewModel model = this.viewModel;
        int filterButtonVisibility = 0;
        String weekStr;
        ArrayList feedItems;
        String dayStr;
        String monthStr;
        String summaryStr;
        String streakStr;
        // 511 covers bits 0–8. When none of them is set, every value stays null and no view is
        // written, because each write below also needs its own mask.
        if ((511 & flags) != 0) {
            // Worked mask: 385 = 256 + 128 + 1, so the first bind, a new model or a field-0 change
            // re-reads this value. Masks 386 through 448 follow the same pattern with bits 2 to
            // 64.
            long loadingFlags = flags & 385;
            if (loadingFlags != 0) {
                // With a null model the LiveData is null, safeUnbox turns the missing Boolean into
                // false, and the button stays VISIBLE. Registering again under index 0 lets a new
                // model's LiveData take the place of the old one.
                LiveData isLoadingData = model != null ? model.isCurrentMonthLive() : null;
                updateLiveDataRegistration(0, isLoadingData);
                boolean isLoading = ViewDataBinding.safeUnbox(isLoadingData != null ? (Boolean) isLoadingData.getValue() : null);
                if (loadingFlags != 0) {
                    flags |= isLoading ? 1024 : 512;
                }
                // In the current month the next-month button is GONE (8); otherwise it stays VISIBLE (0).
                if (isLoading) {
                    filterButtonVisibility = 8;
                }
            }
            if ((flags & 386) != 0) {
                LiveData weekData = model != null ? model.getAverageLive() : null;
                updateLiveDataRegistration(1, weekData);
                weekStr = weekData != null ? (String) weekData.getValue() : null;
            } else {
                // Left null only when the weekLabel write under the same mask 386 is skipped too,
                // so the label keeps its old text.
                weekStr = null;
            }
            if ((flags & 388) != 0) {
                LiveData summaryData = model != null ? model.getPrevMonthTotalLive() : null;
                updateLiveDataRegistration(2, summaryData);
                summaryStr = summaryData != null ? (String) summaryData.getValue() : null;
            } else {
                summaryStr = null;
            }
            if ((flags & 392) != 0) {
                LiveData streakData = model != null ? model.getStreakLive() : null;
                updateLiveDataRegistration(3, streakData);
                streakStr = streakData != null ? (String) streakData.getValue() : null;
            } else {
                streakStr = null;
            }
            if ((flags & 400) != 0) {
                LiveData feedItemsData = model != null ? model.getStatsItems() : null;
                updateLiveDataRegistration(4, feedItemsData);
                // The list goes to bindAdapterItems() as it is, and it is null when the model or
                // its LiveData value is missing.
                feedItems = feedItemsData != null ? (ArrayList) feedItemsData.getValue() : null;
            } else {
                feedItems = null;
            }
            if ((flags & 416) != 0) {
                LiveData dayData = model != null ? model.getTotalLabel() : null;
                updateLiveDataRegistration(5, dayData);
                dayStr = dayData != null ? (String) dayData.getValue() : null;
            } else {
                dayStr = null;
            }
            if ((flags & 448) != 0) {
                LiveData monthData = model != null ? model.getMonthTotalLive() : null;
                updateLiveDataRegistration(6, monthData);
                monthStr = monthData != null ? (String) monthData.getValue() : null;
            } else {
                monthStr = null;
            }
        } else {
            summaryStr = null;
            weekStr = null;
            streakStr = null;
            dayStr = null;
            monthStr = null;
            feedItems = null;
        }
        // The writes follow all the reads, and each view changes only when a bit in its own mask
        // is set. For example, a field-3 change (bit 8) reaches only streakText.
        if ((flags & 385) != 0) {
            this.filterButton.setVisibility(filterButtonVisibility);
        }
        if ((392 & flags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streakText, streakStr);
        }
        if ((416 & flags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayLabel, dayStr);
        }
        if ((400 & flags) != 0) {
            ViewBindingsKt.bindAdapterItems(this.historyList, feedItems);
        }
        if ((388 & flags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, summaryStr);
        }
        if ((386 & flags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekLabel, weekStr);
        }
        if ((448 & flags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthLabel, monthStr);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough: 256 alone selects every value and view, so other pending
            // bits add nothing.
            dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is waiting for executeBindings(), which clears them all at
            // once.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
