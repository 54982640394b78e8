package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.SimpleViewModel;

/**
 * Binds a title row that observes no data: no field change is handled, and executeBindings() only clears the
 * dirty bits.
 */
public class DurationSummaryBinding extends TitleRowBindingBase {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131296565, 1);
        viewIds.put(2131296566, 2);
        viewIds.put(2131296563, 3);
    }

    public DurationSummaryBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Slot count 4 covers indices 0 to 3 read by the next constructor; viewIds fills slots 1
        // to 3.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private DurationSummaryBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[3], (ImageView)bindings[1], (TextView)bindings[2], (ConstraintLayout)bindings[0]);
        this.mDirtyFlags = -1L;
        this.rowLayout.setTag(null);
        this.setRootTag(root);
        synchronized (this) {
            // No method here sets another bit, and executeBindings() clears this one without writing to any
            // view.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object listItem) {
        return false;
    }

    /**
     * The layout reads nothing from the view model, so it is only stored.
     */
    @Override
    public final void setViewModel(SimpleViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
