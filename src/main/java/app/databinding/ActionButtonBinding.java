/*
 * Shows one ButtonItem on a MaterialButton, writing its button title as the text and forwarding
 * clicks to its onClick callback. setVariable() and onFieldChange() set bits in mDirtyFlags under
 * the object lock and request a rebind. executeBindings() then takes the bits and writes only what
 * they select. Bit 0x1 marks a new or wholly changed item, 0x2 item field 13, and 0x4 a full pass
 * from the constructor or invalidateAll(). All three bits fall in the title mask 0x7, but only 0x4
 * attaches the listener.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ClickHandler;
import com.evnelio.app.viewmodel.ButtonItem;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ActionButtonBinding extends ContentBinding2 implements ClickHandler.ClickListener {

    public long mDirtyFlags = -1L;
    // views
    public final com.google.android.material.button.MaterialButton button;
    // listeners
    public final ClickHandler clickListener;

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings() fills a two-slot array: index 0 is the root ConstraintLayout and index 1
        // the button, as the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves slot 0, the one slot setVariable() registers the ButtonItem
        // in and onFieldChange() accepts.
        super(bindingComponent, root, 1
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button = (com.google.android.material.button.MaterialButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        synchronized (this) {
            // Bit 0x4 makes executeBindings() attach the listener once. It also falls inside the title mask 0x7.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to 0x4 alone instead of OR-ing it in, which is enough because 0x4 rewrites
            // the title and reattaches the listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) { return true;}
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        // Any other ListItem type throws ClassCastException. A null passes the cast, and executeBindings() then
        // sets null text.
        ButtonItem ViewModel = (ButtonItem) item;
        // Moves the slot-0 observation to the new item, so its field changes reach onFieldChange()
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
        // Returns true for every variableId, since variableId is never checked.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ButtonItem changedViewModel = (ButtonItem) object;
        // fieldId 0 sets the same bit as setVariable(), fieldId 13 sets 0x2, and any other fieldId
        // returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a change raised while this pass
            // runs sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonItem viewModel = this.viewModel;
        long titleDirtyFlags = dirtyFlags & 0x7L;
        // Example: fieldId 13 leaves only 0x2, so titleDirtyFlags is 0x2, getButtonTitle() is read
        // and written again, and the 0x4 test skips the listener. A null item gives null text.
        String viewModelTitle = titleDirtyFlags != 0 && viewModel != null ? viewModel.getButtonTitle() : null;
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
        if (titleDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.button, viewModelTitle);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Reads this.viewModel at click time, so the listener attached once follows whichever item
        // is current. Both arguments are ignored, and a null item or null onClick makes the click
        // do nothing.
        boolean viewModelOnClickJavaLangObjectNull = false;
        Function0<Unit> viewModelOnClick = null;
        boolean viewModelJavaLangObjectNull = false;
        ButtonItem viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelOnClick = viewModel.getOnClick();

            viewModelOnClickJavaLangObjectNull = (viewModelOnClick) != (null);
            if (viewModelOnClickJavaLangObjectNull) {
                viewModelOnClick.invoke();
            }
        }
    }
}
