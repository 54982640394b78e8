/*
 * Binds one UserProfileItem to a card's icon, badge, name and click action. Unlike the LiveData
 * bindings, it observes the item itself in slot 0. setVariable registers the item, and property
 * changes arrive in onFieldChange with a fieldId that selects a dirty bit for level, avatar URL,
 * rank or display name. executeBindings reads only the getters whose bits are set. The click
 * listener is built with this binding as its ClickListener, and onItemClick calls the item's
 * onClick with the item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ClickHandler;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.UserProfileItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MiniCardBindingImpl extends MiniCardBinding implements ClickHandler.ClickListener {

    /**
     * One view id maps to slot 5, the card view. Slots 0 to 4 are the views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296422, 5);
    }
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.ImageView badgeIcon;
    @NonNull
    public final android.widget.TextView displayNameText;
    /**
     * Built once in the constructor with this binding as the listener and source id 1. It is
     * attached to actionButton only on the invalidate-all pass.
     */
    @NonNull
    public final ClickHandler clickListener;

    public MiniCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A 6-entry array covers slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private MiniCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.badgeIcon = (android.widget.ImageView) bindings[2];
        this.badgeIcon.setTag(null);
        this.displayNameText = (android.widget.TextView) bindings[3];
        this.displayNameText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        synchronized(this) {
                // 0x20 is the invalidate-all bit; it is the only bit that attaches the click
                // listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Ignores variableId and casts item, so any id binds it, and an item of another type throws
     * ClassCastException. updateRegistration moves observation to this item. Bit 0x1 is in every
     * getter mask, so all four views refresh.
     */
    @Override
    public final boolean setVariable(int variableId, Object item) {
        UserProfileItem ViewModel = (UserProfileItem) item;
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
        return true;
    }

    // invokes the view model's click callback, if any
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Reads mViewModel at click time, so a click after setVariable uses the newest item; a
        // null item or a null onClick does nothing.
        UserProfileItem viewModel = mViewModel;
        if (viewModel != null) {
            Function1 viewModelOnClick = viewModel.getOnClick();
            if (viewModelOnClick != null) {
                viewModelOnClick.invoke(viewModel);
            }
        }
    }

    /**
     * Overwriting the flags with 0x20 runs every getter block and attaches the click listener
     * again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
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

    /**
     * Only slot 0 exists. fieldId 0 marks the whole item (0x1), while 10, 8, 9 and 35 mark level,
     * avatar URL, rank and display name (0x2, 0x4, 0x8, 0x10), matching the masks in
     * executeBindings. Unknown ids return false, so no rebind follows.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so changes made during binding are kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfileItem viewModel = mViewModel;
        // These defaults are bound when the item is null: level and rank 0, URL and name null.
        int viewModelLevel = 0;
        String viewModelAvatarUrl = null;
        int viewModelRank = 0;
        String viewModelDisplayName = null;

        // Each mask joins one getter bit with 0x1 and 0x20. Example: a rank change gives 0x8,
        // which matches only 0x29, so only badgeIcon is rebound.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                viewModelLevel = viewModel.getLevel();
            }
            if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                viewModelAvatarUrl = viewModel.getAvatarUrl();
            }
            if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                viewModelRank = viewModel.getRank();
            }
            if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                viewModelDisplayName = viewModel.getDisplayName();
            }
        }
        // When both bits are set, iconView gets the level as an image resource before the avatar
        // URL string is applied as a hex tint.
        if ((dirtyFlags & 0x23L) != 0) {
            ViewBindingsKt.setImageFromResource(this.iconView, viewModelLevel);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ViewBindingsKt.tintImageFromHex(this.iconView, viewModelAvatarUrl);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            ViewBindingsKt.setImageFromResource(this.badgeIcon, viewModelRank);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.displayNameText, viewModelDisplayName);
        }
        // Changing the item does not reattach the listener; none is needed, because onItemClick
        // reads the item when the click happens.
        if ((dirtyFlags & 0x20L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getLevel()
        flag 2 (0x4L): viewModel.getAvatarUrl()
        flag 3 (0x8L): viewModel.getRank()
        flag 4 (0x10L): viewModel.getDisplayName()
        flag 5 (0x20L): null
    flag mapping end*/
}
