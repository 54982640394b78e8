/*
 * Wires the two buttons of a data-bound layout to actions on a ButtonPairViewModel. The
 * constructor maps the layout and schedules a first pass with bit 0x2, in which executeBindings()
 * attaches the two ClickHandler listeners. setVariable() and onFieldChange() record only bit 0x1,
 * which triggers a pass that sets nothing, because no view reads the model at bind time. Clicks
 * reach onItemClick(), which reads mviewModel at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.ClickHandler;

import com.evnelio.app.viewmodel.ButtonPairViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ButtonPairBindingImpl extends ButtonPairBinding implements ClickHandler.ClickListener {

    /**
     * Maps two view ids to slots 3 and 4, the text views found by id; mapBindings() uses it to
     * fill those slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297549, 3);
        sViewsWithIds.put(2131297550, 4);
    }
    // listeners
    public final ClickHandler mCallback2;
    public final ClickHandler mCallback1;

    public ButtonPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 holds the root ConstraintLayout, 1 and 2 the buttons found by binding tag,
        // 3 and 4 the text views from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ButtonPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the positive button and slot 1 the negative one. The callback ids and the
        // onItemClick cases use the same numbering.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings() used to find these views.
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // 0x2 requests the first full binding pass
        synchronized(this) {
            // Replaces the all-ones initializer. Only bit 0x2 attaches the listeners in executeBindings().
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        // variableId is not checked: any item is cast to ButtonPairViewModel, so another type
        // throws ClassCastException, while null is accepted and leaves both clicks doing nothing.
        // Registering it in local slot 0 sends its property changes to onFieldChange().
        ButtonPairViewModel viewModel = (ButtonPairViewModel) item;
        updateRegistration(0, viewModel);
        this.mviewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0 is observed, and only fieldId 0, the all-properties notification, counts as
        // a change.
        if (localFieldId != 0) {
            return false;
        }
        ButtonPairViewModel viewModel = (ButtonPairViewModel) object;
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change flagged while the pass runs starts
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by the constructor and invalidateAll(), so listeners are attached
        // only on full passes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.positiveButton.setOnClickListener(mCallback2);
            this.negativeButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId)
        {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ButtonPairViewModel viewModel = mviewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A null model or a null action makes the click a no-op. The action is read on
                // each click, so one swapped in later works without a rebind.
                if (viewModelJavaLangObjectNull) {
                    Function0<Unit> viewModelOnNegativeClick = viewModel.secondaryAction;
                    if (viewModelOnNegativeClick != null) {
                        viewModelOnNegativeClick.invoke();
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ButtonPairViewModel viewModel = mviewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Function0<Unit> viewModelOnPositiveClick = viewModel.primaryAction;
                    if (viewModelOnPositiveClick != null) {
                        viewModelOnPositiveClick.invoke();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
