/*
 * Binds an FLPProfileSetupViewModel's four LiveData to two icons and a list. Slot 0
 * (getAvatarLabelRes) sets rightIcon's image, slot 1 (getAvatarIconRes) sets leftIcon's image,
 * slot 2 (getSelectedLevelValue) supplies a colour resource used to tint leftIcon, and slot 3
 * (getLevelItems) supplies recyclerView's items. setViewModel marks bit 0x10 and onFieldChange
 * turns a change in slot N into bit 1<<N. executeBindings snapshots the bits, rereads and
 * re-registers the affected LiveData and hands the values to ViewBindingsKt helpers. Each flag
 * update runs under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.R;
import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;
import com.evnelio.app.viewmodel.ListItem;

import java.util.ArrayList;

public class ProfileSetupItemBinding extends ProfileSetupBinding  {

    /**
     * radioGroup and sessionState carry no binding tag and are found by id at indexes 4 and 5;
     * with the tagged views at 0 to 3, mapBindings is asked for 6 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radioGroup, 4);
        sViewsWithIds.put(R.id.sessionState, 5);
    }
    // one bit per observed LiveData (0x1..0x8), 0x10 for the view model, 0x20 for the first bind
    public long mDirtyFlags = -1L;

    public ProfileSetupItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Always false: the model is set only through setViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, @NonNull Object item) { return false; }

    /**
     * Sets 0x10, part of every slot mask, so all four LiveData are reread and re-registered; a
     * null model registers null in each slot and leaves every value null or 0.
     */
    @Override
    public final void setViewModel(@Nullable FLPProfileSetupViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    /**
     * Slot 2 (getSelectedLevelValue), bit 0x4, which feeds leftIcon's tint; only fieldId 0 counts
     * as a change.
     */
    public final boolean onChangeTintColor(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 (getAvatarLabelRes), bit 0x1, which feeds rightIcon's image.
     */
    public final boolean onChangeCounter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 (getAvatarIconRes), bit 0x2, which feeds leftIcon's image.
     */
    public final boolean onChangeLimit(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock keeps bits set during this pass for the next one
        // instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FLPProfileSetupViewModel viewModel = this.viewModel;
        ArrayList listItem = null;
        java.lang.Integer counter = null;
        java.lang.Integer limit = null;
        int tintColorGet = 0;
        // 0x3f covers the four slot bits, 0x10 and 0x20, and each slot mask is its bit plus 0x30;
        // a slot 1 change gives 0x2, which matches only 0x32 and refreshes leftIcon's image but
        // not its tint.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.avatarLabelRes
                    androidx.lifecycle.LiveData viewModelCounter = null;
                    if (viewModel != null) {
                        viewModelCounter = viewModel.getAvatarLabelRes();
                    }
                    // Re-registering on each matching pass keeps slot 0 attached to the LiveData
                    // of the current model, so its later changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelCounter);

                    // A missing LiveData or a null value leaves counter null, and that null is
                    // passed on to setImageFromResource.
                    if (viewModelCounter != null) {
                        counter = (java.lang.Integer) viewModelCounter.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.avatarIconRes
                    androidx.lifecycle.LiveData viewModelLimit = null;
                    if (viewModel != null) {
                        viewModelLimit = viewModel.getAvatarIconRes();
                    }
                    updateLiveDataRegistration(1, viewModelLimit);

                    if (viewModelLimit != null) {
                        limit = (java.lang.Integer) viewModelLimit.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.selectedLevelValue
                    androidx.lifecycle.LiveData viewModelTintColor = null;
                    if (viewModel != null) {
                        viewModelTintColor = viewModel.getSelectedLevelValue();
                    }
                    updateLiveDataRegistration(2, viewModelTintColor);
                    // A missing LiveData or a null value unboxes to 0.
                    int viewModelTintColorGet = ViewDataBinding.safeUnbox(viewModelTintColor != null ? (java.lang.Integer) viewModelTintColor.getValue() : null);

                    // 0 is kept as the tint value without a lookup; any other value is treated as
                    // a colour resource id and resolved with Context.getColor into a packed colour
                    // int.
                    if (viewModelTintColorGet != 0) {
                        tintColorGet = getRoot().getContext().getColor(viewModelTintColorGet);
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.levelItems
                    androidx.lifecycle.LiveData viewModelAdapter = null;
                    if (viewModel != null) {
                        viewModelAdapter = viewModel.getLevelItems();
                    }
                    updateLiveDataRegistration(3, viewModelAdapter);

                    // The value is cast to ArrayList, so this LiveData must hold one or null; null
                    // is passed on to bindAdapterItems.
                    if (viewModelAdapter != null) {
                        listItem = (ArrayList) viewModelAdapter.getValue();
                    }
            }
        }
        // Each apply test repeats its read mask, so no view receives a default from a slot that
        // was not read.
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindingsKt.bindAdapterItems(this.recyclerView, listItem);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // When both slots 1 and 2 changed, leftIcon gets its image before its tint, and either
            // update can also run alone.
            ViewBindingsKt.setImageFromResource(this.leftIcon, limit);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindingsKt.tintImage(this.leftIcon, tintColorGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingsKt.setImageFromResource(this.rightIcon, counter);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is 0x20, the first-bind bit, assigned rather than OR-ed; it is in every mask, so
            // the next pass rebinds all four slots.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, the first-bind bit included, counts as pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used at registration: slots 0 to 2 go to their handlers
        // and slot 3 is handled inline with bit 0x8.
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeCounter(fieldId);
            }
            case 1 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeLimit(fieldId);
            }
            case 2 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeTintColor(fieldId);
            }
            case 3 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
        }
        // Slots other than 0 to 3 report no change.
        return false;
    }

    private ProfileSetupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed slots, 0 to 3; the root ConstraintLayout at bindings[0] is
        // not kept in a field and only has its tag cleared.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2]
            , (TextView) bindings[5], (TextView) bindings[4]);
        this.recyclerView.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on root so it can later be retrieved from that view.
        setRootTag(root);
        synchronized(this) {
                // Replaces the initial -1 with only the first-bind bit, and requestRebind
                // schedules the first full executeBindings pass.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }
}
