package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.o_2;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.view.ViewBindings;
import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.OtherViewModel;

import java.util.ArrayList;

public class ListBindingImpl extends ItemBinding2  {

    public final RecyclerView recyclerView;
    /**
     * Bit 0x1 marks the view model replaced or its field 0 changed, 0x2 its field 31 changed, and
     * 0x4 the first bind still pending.
     */
    public long dirtyFlags = -1L;

    public ListBindingImpl(f_2 bindingComponent, View view) {
        this(bindingComponent, view, o_2.n(bindingComponent, view, 2, null));
    }

    private ListBindingImpl(f_2 bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 1);

        ((ConstraintLayout) objects[0]).setTag(null);
        this.recyclerView = (RecyclerView) objects[1];
        this.recyclerView.setTag(null);

        I(view);
        synchronized (this) {
            // Only 0x4 is set here, so g() still binds the list before any view model arrives.
            this.dirtyFlags = 0x4L;
        }
        u();
    }

    @Override
    public final boolean K(ListItem variable) {
        // Callers must pass an OtherViewModel; any other ListItem fails this cast. The method
        // always reports the variable as handled.
        OtherViewModel temp = (OtherViewModel) variable;
        M(0, temp);
        this.viewModel = temp;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        f(53);
        u();
        return true;
    }

    @Override
    public final void g() {
        long temp;

        // Flags are read and cleared under the lock, so bits set while binding runs are kept for
        // the next pass.
        synchronized (this) {
            temp = dirtyFlags;
            dirtyFlags = 0;
        }

        OtherViewModel viewModel = this.viewModel;
        long tempFlags = temp & 0x7;
        ArrayList list = null;

        if (tempFlags != 0) {

            // A null view model leaves list null, and that null is passed to bindAdapterItems.
            if (viewModel != null) {
                list = viewModel.items;
            }
        }

        if ((temp & 0x7) != 0) {
            ViewBindings.bindAdapterItems(this.recyclerView, list);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        boolean out = false;

        // Only local field 0, the view model, is watched. Field 0 sets 0x1 and field 31 sets 0x2.
        // Any other field returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                OtherViewModel variable = (OtherViewModel) object;

                if (fieldId ==  0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                } else if (fieldId ==  31) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                } else {
                    return out;
                }
        }
        return false;
    }
}
