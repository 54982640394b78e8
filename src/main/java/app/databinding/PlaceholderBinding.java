package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.o_2;

import com.evnelio.app.viewmodel.ListItem;

/**
 * Has only a root view and no observed fields, hence the count 0. K rejects every item, and g()
 * only clears the flags.
 */
public class PlaceholderBinding extends BindingBase {

    public long mDirtyFlags = -1L;

    public PlaceholderBinding(f_2 bindingComponent, View root) {
        this(bindingComponent, root, o_2.n(bindingComponent, root, 1, null));
    }
    private PlaceholderBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        I(root);
        synchronized (this) {
            // Bit 0x2 keeps i() true until the first g() clears it.
            mDirtyFlags = 2L;
        }
        u();
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) { return true;}
        }
        return false;
    }

    @Override
    public final boolean K(ListItem item) {
        return false;
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
