/*
 * Binds a footer action button to a TimerSetupFooterItem. The click listener is installed once,
 * and each click reads the current view model and runs its callback. Because the callback is
 * fetched at click time, replacing the view model only records a dirty bit and updates no view.
 * The bits are 0x1 for a view model set or changed and 0x2 for the initial or full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.BR;
import com.evnelio.app.R;
import com.evnelio.app.viewmodel.ListItem;

import app.listeners.ClickHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ButtonBinding extends ButtonItemBinding implements ClickHandler.ClickListener {

    /**
     * Only bodyText has an id mapping, to slot 2. The root and the action button are read from
     * slots 0 and 1 of the three-slot array.
     */
    public static final SparseIntArray VIEW_IDS;
    
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bodyText, 2);
    }
    
    public long dirtyFlags = -1L;

    /**
     * Created once per binding with this instance as its listener, and reused as the button's
     * OnClickListener.
     */
    public final ClickHandler clickHandler;
    
    public ButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }
    
    private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (com.google.android.material.button.MaterialButton) bindings[1],
            (android.widget.TextView) bindings[2]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        this.clickHandler = new ClickHandler(this, 1);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean setVariable(int variableId, Object item) {
        // Ignores variableId and casts any item to TimerSetupFooterItem, so passing another type
        // throws ClassCastException. Null is accepted and leaves clicks doing nothing.
        com.evnelio.app.viewmodel.TimerSetupFooterItem viewModel = (com.evnelio.app.viewmodel.TimerSetupFooterItem) item;
        // Observes the item in local field slot 0, whose changes come back through onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
        return true;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.evnelio.app.viewmodel.TimerSetupFooterItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.evnelio.app.viewmodel.TimerSetupFooterItem ViewModel, int fieldId) {
        // Only the catch-all field id marks the view model stale. Even then, executeBindings does
        // nothing for bit 0x1, since clicks read mViewModel directly.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(int position, View view) {
        // viewModel.binding
        Function0<Unit> viewModelBinding = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.binding != null
        boolean viewModelBindingJavaLangObjectNull = false;
        // viewModel
        com.evnelio.app.viewmodel.TimerSetupFooterItem viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click does nothing if there is no view model or its callback is null.
        if (viewModelJavaLangObjectNull) {


            // callback is read at click time, so replacing it on the view model takes effect
            // without any rebind.
            viewModelBinding = viewModel.callback;

            viewModelBindingJavaLangObjectNull = (viewModelBinding) != (null);
            if (viewModelBindingJavaLangObjectNull) {



                viewModelBinding.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2, set by the constructor and by invalidateAll, attaches the listener. A view
        // model change (0x1) gives 0x1 & 0x2 = 0 and skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(this.clickHandler);
        }
    }
}
