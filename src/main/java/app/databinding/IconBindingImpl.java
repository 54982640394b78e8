package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.ListItem;

public class IconBindingImpl extends IconBinding {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131296867, 1);
    }

    public IconBindingImpl(androidx.databinding.f_2 component, View root) {
        // Size 2 covers bindings indices 0 and 1.
        this(component, root, androidx.databinding.o_2.n(component, root, 2, viewIdMap));
    }

    @Override
    public final boolean K(ListItem viewModel) {
        return false;
    }

    @Override
    public final void g() {
        synchronized(this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean i() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    private IconBindingImpl(androidx.databinding.f_2 component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.I(root);
        synchronized(this) {
            // Leaves one pending pass, so i() reports work until the first g().
            dirtyFlags = 2L;
        }
        u();
    }
    public long dirtyFlags = -1L;
}
