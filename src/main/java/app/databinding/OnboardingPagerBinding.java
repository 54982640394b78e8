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
import com.evnelio.app.viewmodel.StartScreenViewModel;
import com.google.android.material.button.MaterialButton;
import com.zhpan.indicator.IndicatorView;

/**
 * Binds activity_start. The views are looked up by id; the activity wires the pager and buttons.
 */
public class OnboardingPagerBinding extends AbstractOnboardingPagerBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids and no expressions take the slots after the root (slot 0).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.next_button, 4);
    }

    // Bit 0x1 is the view model; 0x2 marks the first bind.
    private long mDirtyFlags = -1L;

    public OnboardingPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private OnboardingPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (ViewPager2) bindings[2], (IndicatorView) bindings[3], (MaterialButton) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
            setViewModel((StartScreenViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * No expression of the layout reads the view model, so it is only stored.
     */
    @Override
    public void setViewModel(StartScreenViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
