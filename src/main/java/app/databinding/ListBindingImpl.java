/*
 * Concrete binding that feeds an ItemGroupItem's items to a RecyclerView. Setting the view model,
 * or a change reported by that model, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and, if any is set, passes the
 * model's list to bindAdapterItems. Bit 0x1 marks a new model or a change to all properties, 0x2
 * marks property 31 and 0x4 marks invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.ItemGroupItem;

import java.util.ArrayList;

public class ListBindingImpl extends ItemBinding2  {

    public final RecyclerView recyclerView;
    public long dirtyFlags = -1L;

    public ListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two slots, root and RecyclerView, with no id map, so the views are found through their
        // tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The last argument reserves one observable slot: slot 0, which setVariable registers the
        // model in and onFieldChange checks.
        super(bindingComponent, view, 1);

        ((ConstraintLayout) objects[0]).setTag(null);
        this.recyclerView = (RecyclerView) objects[1];
        this.recyclerView.setTag(null);

        setRootTag(view);
        synchronized (this) {
            // Only 0x4 is set here, so executeBindings() still binds the list before any view model arrives.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Callers must pass an ItemGroupItem; any other ListItem fails this cast. The method
        // always reports the variable as handled.
        ItemGroupItem temp = (ItemGroupItem) variable;
        // Registers the model in slot 0 so that its property changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, temp);
        this.mViewModel = temp;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long temp;

        synchronized (this) {
            temp = dirtyFlags;
            dirtyFlags = 0;
        }

        ItemGroupItem viewModel = this.mViewModel;
        // Example: after setVariable only 0x1 is set, and 0x1 & 0x7 = 1, so the list is read. With
        // a null model the list stays null and is still passed to bindAdapterItems.
        long tempFlags = temp & 0x7;
        ArrayList list = null;

        if (tempFlags != 0) {

            if (viewModel != null) {
                list = viewModel.getItems();
            }
        }

        if ((temp & 0x7) != 0) {
            ViewBindingsKt.bindAdapterItems(this.recyclerView, list);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean out = false;

        switch (localFieldId) {
            case 0 :
                ItemGroupItem variable = (ItemGroupItem) object;

                // fieldId 0 means every property changed, and 31 sets its own bit. Any other id
                // returns false, so no rebind follows.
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
