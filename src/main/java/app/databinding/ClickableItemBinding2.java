/*
 * Binds a clickable card row to a CardViewModel. setVariable() stores the model and observes it as
 * local field 0. One ClickHandler, created in the constructor, forwards clicks to onItemClick(),
 * which runs the model's action. executeBindings() only attaches that listener, and only when the
 * initial-bind bit 0x2 is set, so model changes mark 0x1 but update no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.ClickHandler;
import com.evnelio.app.viewmodel.CardViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.card.MaterialCardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ClickableItemBinding2 extends CardViewBinding implements ClickHandler.ClickListener {

    /**
     * A single view id mapped to slot 1, the card that is passed to the parent constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297052, 1);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final ClickHandler mCallback0;

    public ClickableItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        // The variableId is ignored: any item is cast to CardViewModel. An item of another type
        // throws ClassCastException, and every successful call returns true.
        CardViewModel CardViewModel = (CardViewModel) item;
        // Moves observation under local id 0 to the new model before the field is replaced.
        updateRegistration(0, CardViewModel);
        this.cardViewModel = CardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean value = false;
        // Only local id 0 is registered, so any other id cannot belong to this binding.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                value = true;
            }
        }
        return value;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the initial bind or invalidateAll() sets 0x2. The listener stays attached across
        // later passes that carry only 0x1.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback0);
        }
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
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        CardViewModel cardViewModel = this.cardViewModel;
        // The model is read at click time, so the latest setVariable() applies. A null model or
        // null action makes the click do nothing.
        if (cardViewModel != null) {
            Function0<Unit> cardViewModelAction = cardViewModel.action;
            if (cardViewModelAction != null) {
                cardViewModelAction.invoke();
            }
        }
    }
    // dirty flag: 0x1 view model changed, 0x2 initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    private ClickableItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MaterialCardView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back as sourceId on each click; onItemClick() does not read it.
        mCallback0 = new ClickHandler(this, 1);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
