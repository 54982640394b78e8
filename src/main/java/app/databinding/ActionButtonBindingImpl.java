package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.ListItemBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binds a ListItemBinding to a single button. Bit 0x1 marks a new model and 0x2 the first pass
 * that attaches the click listener.
 */
public class ActionButtonBindingImpl extends ButtonBinding2 implements Listeners.ClickListener.ClickCallback {

    public ActionButtonBindingImpl(androidx.databinding.f_2 component, View root) {
        // Size 2 covers bindings indices 0 and 1; no view needs a lookup map.
        this(component, root, androidx.databinding.o_2.n(component, root, 2, null));
    }

    @Override
    public final void onClick(int index, View v) {
        ListItemBinding model = mViewModel;
        if(model != null) {
            Callbacks.Action bindingComponent = model.bindingComponent;
            if(bindingComponent != null) bindingComponent.invoke();
        }
    }

    @Override
    public final boolean K(ListItem viewModel) {
        // Only ListItemBinding or null passes the cast.
        this.M(0, (ListItemBinding) viewModel);
        this.mViewModel = (ListItemBinding) viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.f(53);
        this.u();

        return true;
    }

    @Override
    public final void g() {
        long dirtyFlagsLocal;
        synchronized(this) {
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Bit 0x1 alone changes nothing here, since no view shows model data.
        if((dirtyFlagsLocal & 0x2L) != 0) this.actionButton.setOnClickListener(this.clickListener);
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean o(int localFieldId, int fieldId, Object obj) {
        switch (localFieldId) {
            case 0:

                ListItemBinding model = (ListItemBinding) obj;
                if(fieldId != 0) break;

                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
        }

        return false;
    }

    private ActionButtonBindingImpl(androidx.databinding.f_2 component, View root, Object[] bindings) {
        super(component, root, 1, (MaterialButton) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.I(root);
        this.clickListener = new Listeners.ClickListener(this, 1);
        synchronized(this) {
            // Set only here, so the listener is attached once.
            mDirtyFlags = 2L;
        }
        u();
    }

    public long mDirtyFlags = -1;
    public final Listeners.ClickListener clickListener;
}
