/*
 * Enables the start button according to a PomodoroSetupViewModel's timer-ready LiveData.
 * setViewModel and LiveData changes set dirty bits and request a rebind; executeBindings clears
 * the bits, re-reads the ready flag and passes it to startButton.setEnabled. Since there is a
 * single bound value, any one of the three bits causes the full read and write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evnelio.app.model.pomodoro.PomodoroSetupViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;

public class FragmentPomodoroSetupBindingImpl extends FragmentPomodoroSetupBinding {
    /**
     * Maps layout view ids to slots 3 to 9 of the mapBindings array; the private constructor reads
     * those slots to fill the superclass fields.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131297519, 3);
        viewIdMap.put(2131297029, 4);
        viewIdMap.put(2131296527, 5);
        viewIdMap.put(2131297604, 6);
        viewIdMap.put(2131297555, 7);
        viewIdMap.put(2131297556, 8);
        viewIdMap.put(2131296783, 9);
    }
    // bit 0: timer ready status changed, bit 1: view model set, bit 2: full rebind
    public long mDirtyFlags = -1L;

    public FragmentPomodoroSetupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        return false;
    }

    /**
     * Bit 1 falls within the 0x7 mask, so the next executeBindings reads the ready flag from the
     * new view model and moves the slot 0 registration to its LiveData.
     */
    @Override
    public final void setViewModel(PomodoroSetupViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PomodoroSetupViewModel viewModel = mViewModel;
        long rebindFlags = dirtyFlags & 0x7L;
        boolean timerReady = false;
        if (rebindFlags != 0L) {
            Boolean noValue = null;
            LiveData<Boolean> viewModelTimerReadyStatus;
            if (viewModel != null) {
                viewModelTimerReadyStatus = viewModel.getTimerReadyStatus();
            } else {
                viewModelTimerReadyStatus = null;
            }
            // Ties local field 0 to the ready-status LiveData, so its later changes come back
            // through onFieldChange as bit 0.
            updateLiveDataRegistration(0, viewModelTimerReadyStatus);
            // With no view model, no LiveData or a null value, safeUnbox turns null into false,
            // and the start button ends up disabled.
            timerReady = ViewDataBinding.safeUnbox(viewModelTimerReadyStatus != null ? viewModelTimerReadyStatus.getValue() : noValue);
        }
        if (rebindFlags != 0L) {
            this.startButton.setEnabled(timerReady);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with bit 2; because 0x7 includes it, the button state is
            // rewritten on the next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only local field 0, the ready status, is watched; fieldId 0 sets bit 0 and returns true, and
     * any other id reports no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Local field count 1 matches the single observed value. Null slots 3 and 4 leave pomodoroOptions
     * and frame null.
     */
    private FragmentPomodoroSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageButton) bindings[5]
            , (FrameLayout) bindings[9]
            , bindings[4] != null ? FrameBinding.bind((View) bindings[4]) : null
            , (ConstraintLayout) bindings[0]
            , (MaterialButton) bindings[2]
            , bindings[3] != null ? ContentRowBinding.bind((View) bindings[3]) : null
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[6]
        );
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Tags on the views placed by mapBindings are cleared once the views are held in fields.
        this.layout.setTag(null);
        this.startButton.setTag(null);
        setRootTag(root);
        // Bit 2 alone still passes the 0x7 mask, so the first executeBindings() sets the button state.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
