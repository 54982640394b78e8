package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.ListItem;

/**
 * Binds a title row that observes no data: no field change is handled, and g() only clears the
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

    public DurationSummaryBinding(final androidx.databinding.f_2 bindingComponent, final View root) {
        // Slot count 4 covers indices 0 to 3 read by the next constructor; viewIds fills slots 1
        // to 3.
        this(bindingComponent, root, androidx.databinding.o_2.n(bindingComponent, root, 4, viewIds));
    }

    private DurationSummaryBinding(final androidx.databinding.f_2 bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[3], (ImageView)bindings[1], (TextView)bindings[2], (ConstraintLayout)bindings[0]);
        this.mDirtyFlags = -1L;
        this.rowLayout.setTag(null);
        this.I(root);
        synchronized (this) {
            // No method here sets another bit, and g() clears this one without writing to any
            // view.
            this.mDirtyFlags = 2L;
        }
        this.u();
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean o(final int n, final int n2, final Object o) {
        return false;
    }

    @Override
    public final boolean K(final ListItem listItem) {
        return false;
    }
}
