package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.Action;
import app.listeners.ClickHandler;
import com.evnelio.app.viewmodel.CardViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds a clickable card to a CardViewModel. The only binding is a click listener on the root
 * layout.
 */
public class ClickableItemBinding2 extends CardViewBinding implements ClickHandler.ClickListener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297052, 1);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final ClickHandler mCallback0;

    public ClickableItemBinding2(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.o_2.n(bindingComponent, root, 2, sViewsWithIds));
    }

    /**
     * The cast throws if the item is not a CardViewModel. A null item passes the cast and leaves
     * cardViewModel null.
     */
    @Override
    public final boolean K(ListItem item) {
        CardViewModel CardViewModel = (CardViewModel) item;
        M(0, CardViewModel);
        this.cardViewModel = CardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        f(53);
        u();
        return true;
    }

    /**
     * Only local field 0 with field id 0 marks the card as changed.
     */
    @Override
    public final boolean o(int localFieldId, int fieldId, Object object) {
        boolean value = false;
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
    public final void g() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on the initial bind (0x2). It reads cardViewModel at click
        // time, so replacing the model needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback0);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null view model or a null action makes the click do nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        CardViewModel cardViewModel = this.cardViewModel;
        if (cardViewModel != null) {
            Action cardViewModelAction = cardViewModel.action;
            if (cardViewModelAction != null) {
                cardViewModelAction.invoke();
            }
        }
    }
    // dirty flag: 0x1 view model changed, 0x2 initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    private ClickableItemBinding2(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MaterialCardView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        I(root);
        // The 1 passed here is the source id reported to onItemClick.
        mCallback0 = new ClickHandler(this, 1);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        u();
    }
}
