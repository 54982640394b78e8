/*
 * Binds the home view model's shortcuts LiveData to the recycler view. Setting the model and
 * receiving a LiveData change each set a bit in dirtyFlags under a lock. executeBindings later
 * takes the pending bits, re-registers the LiveData and hands the current list to
 * bindAdapterItems. The constructor starts with the initial-bind bit set, so the list is bound
 * once even before any model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.HomeViewModel;
import com.evnelio.app.viewmodel.ListItem;

import java.util.ArrayList;

public class HomeBindingImpl extends HomeBinding {
    /**
     * Maps two view ids to slots in the array that mapBindings fills. The private constructor
     * reads slot 2 as the toolbar include and slot 3 as the refresh layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(2131297029, 2);
        viewIdMap.put(2131297509, 3);
    }

    public HomeBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    @Override
    public final boolean setVariable(int variableId, Object listItem) {
        return false;
    }

    @Override
    public final void setViewModel(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        LiveData shortcuts;
        long flags;
        ArrayList items = null;
        // The flags are taken and cleared in one locked step. A change that arrives while binding
        // is running sets a fresh bit and gets its own later pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeViewModel homeViewModel = this.viewModel;
        // Bits 0 (shortcuts changed), 1 (view model set) and 2 (initial bind) all rebind the list.
        if ((flags & 7) != 0) {
            if (homeViewModel != null) {
                shortcuts = homeViewModel.getShortcuts();
            } else {
                shortcuts = null;
            }
            // Registers shortcuts as local field 0, which is how its changes reach onFieldChange.
            // With a null model it registers null, and items stays null.
            updateLiveDataRegistration(0, shortcuts);
            items = shortcuts != null ? (ArrayList) shortcuts.getValue() : null;
        }
        if ((flags & 7) != 0) {
            ViewBindingsKt.bindAdapterItems(this.recyclerView, items);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeShortcuts((LiveData) object, fieldId);
    }

    private boolean onChangeShortcuts(LiveData shortcuts, int fieldId) {
        // fieldId 0 is the whole-object change a LiveData reports. Setting bit 0 and returning
        // true leads to another executeBindings pass that reads the new value.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private HomeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (RecyclerView) bindings[1], bindings[2] != null ? FrameBinding.bind((View) bindings[2]) : null, (ConstraintLayout) bindings[0], (SwipeRefreshLayout) bindings[3]);
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        this.emptyLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
}
