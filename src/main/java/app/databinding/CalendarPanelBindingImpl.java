/*
 * Binds the calendar panel layout with no bound expressions. The constructor maps seven slots, six
 * of them found through sViewsWithIds, and schedules one pass. setVariable(), onFieldChange() and
 * invalidateAll() only cast their input or set dirty bits, and executeBindings() clears those bits
 * without touching a view, so hasPendingBindings() turns false after each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.DayStreakItem;
import com.evnelio.app.viewmodel.ListItem;
import com.kizitonwose.calendarview.CalendarView;

public class CalendarPanelBindingImpl extends CalendarPanelBinding {

    /**
     * Maps six view ids to slots 1 to 6; slot 0 holds the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297080, 1);
        sViewsWithIds.put(2131297487, 2);
        sViewsWithIds.put(2131297093, 3);
        sViewsWithIds.put(2131296425, 4);
        sViewsWithIds.put(2131296787, 5);
        sViewsWithIds.put(2131296485, 6);
    }

    public CalendarPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private CalendarPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (com.kizitonwose.calendarview.CalendarView) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // 0x2 requests the first full binding pass
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        // The cast is the only use of item: a non-DayStreakItem throws ClassCastException, null
        // passes, and true is returned for every variableId.
        DayStreakItem viewModel = (DayStreakItem) item;
        return true;
    }

    @Override
    public final void executeBindings() {
        // Clearing the bits under the lock is the whole pass; there are no views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Only local slot 0 with fieldId 0 sets bit 0x1 and returns true; the next pass clears
        // that bit again.
        if (localFieldId != 0) {
            return false;
        }
        DayStreakItem viewModel = (DayStreakItem) object;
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
