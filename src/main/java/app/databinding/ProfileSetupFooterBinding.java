/*
 * Keeps the profile setup next button's enabled state in line with the view model's canContinue
 * LiveData. setViewModel and each change of the watched LiveData set a dirty bit and request a
 * rebind. executeBindings then re-registers canContinue in local slot 0, so the observer follows
 * whichever view model is current, and reads its value into the button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evnelio.app.BR;
import com.evnelio.app.R;
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds activity_profile_setup. The views are looked up by id and the steps include gets its own
 * FrameBinding; the activity wires the pager and the buttons.
 */
public class ProfileSetupFooterBinding extends ProfileSetupBindingBase {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, which is also rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_setup_close_button, 1);
        sViewsWithIds.put(R.id.profile_setup_progress, 2);
        sViewsWithIds.put(R.id.profile_setup_pager, 3);
        sViewsWithIds.put(R.id.steps_include, 4);
        sViewsWithIds.put(R.id.profile_setup_back_button, 5);
        sViewsWithIds.put(R.id.profile_setup_next_button, 6);
    }

    // Bit 0x1 is viewModel.canContinue, 0x2 the view model; 0x4 marks the first bind.
    private long mDirtyFlags = -1L;

    public ProfileSetupFooterBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six ids at 1 through 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ProfileSetupFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for canContinue. Arguments follow the base
        // constructor's order, not slot order, so slot 0 is passed again as the layout root, and
        // the second argument is null. The steps include gets a FrameBinding only when its view
        // was found.
        super(bindingComponent, root, 1, (ImageButton) bindings[1], null,
                (LinearProgressIndicator) bindings[2],
                bindings[4] != null ? FrameBinding.bind((View) bindings[4]) : null,
                (MaterialButton) bindings[6], (ConstraintLayout) bindings[0], (ViewPager2) bindings[3],
                (MaterialButton) bindings[5]);
        // rootLayout is the slot 0 view, so this clears the tag on the root itself before
        // setRootTag runs.
        this.rootLayout.setTag(null);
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
     * The next button is enabled by the view model's canContinue.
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
        // Only a whole-value change (BR._all) of slot 0 marks canContinue dirty; other field ids
        // and slots are ignored.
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
        // 0x7 covers the first bind (0x4), a new view model (0x2) and a canContinue change (0x1),
        // so any one of them re-reads the LiveData.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.canContinue
            androidx.lifecycle.LiveData canContinue = viewModel != null ? viewModel.getCanContinue() : null;
            updateLiveDataRegistration(0, canContinue);
            // safeUnbox maps a null view model, LiveData or value to false. For example, a first
            // bind before setViewModel leaves the next button disabled until canContinue holds
            // true.
            this.profileSetupNextButton.setEnabled(ViewDataBinding.safeUnbox(canContinue != null ? (Boolean) canContinue.getValue() : null));
        }
    }
}
