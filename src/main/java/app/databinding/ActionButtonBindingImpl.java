/*
 * Binds a layout holding one MaterialButton to a ListItemBinding model. The constructor creates a
 * ClickHandler with index 1, and executeBindings attaches it to the button only on a pass whose
 * flags include 0x2, which the constructor and invalidateAll set. A click comes back through
 * onItemClick, which reads the current model at that moment and runs its onClick. Setting a new
 * model therefore only raises flag 0x1, and no view is rewritten.
 */
package app.databinding;

import app.listeners.ClickHandler;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.ListItemBinding;
import com.google.android.material.button.MaterialButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ActionButtonBindingImpl extends ButtonBinding2 implements ClickHandler.ClickListener {

    public ActionButtonBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings scans the root for two tagged views: slot 0 is the ConstraintLayout root and
        // slot 1 is the button.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    @Override
    public final void onItemClick(int index, View v) {
        // The model is read on each click, so a click before setVariable, or with onClick unset,
        // does nothing; the index and view arguments are ignored.
        ListItemBinding model = mViewModel;
        if(model != null) {
            Function0<Unit> onClick = model.onClick;
            if(onClick != null) onClick.invoke();
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        this.updateRegistration(0, (ListItemBinding) viewModel);
        this.mViewModel = (ListItemBinding) viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(53);
        this.requestRebind();

        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized(this) {
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        if((dirtyFlagsLocal & 0x2L) != 0) this.actionButton.setOnClickListener(this.clickListener);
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
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:

                ListItemBinding model = (ListItemBinding) obj;
                // Only fieldId 0, a whole-object change, marks the binding dirty; any other
                // property change returns false and causes no rebind.
                if(fieldId != 0) break;

                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
        }

        return false;
    }

    private ActionButtonBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1, (MaterialButton) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public long mDirtyFlags = -1;
    public final ClickHandler clickListener;
}
