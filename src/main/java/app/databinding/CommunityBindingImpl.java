/*
 * Binds CommunityViewModel LiveData to the community layout's image views and its two
 * RecyclerViews. setViewModel, or a change in an observed LiveData, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the bits under the object lock,
 * re-registers observers only for the dirty LiveData slots, reads their current values and pushes
 * them to the views through ViewBindingsKt adapters. Bits 0x1 to 0x10 stand for the five LiveData
 * slots, 0x20 for a new view model and 0x40 for a full invalidate, so either of the last two
 * refreshes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.CommunityViewModel;

import java.util.ArrayList;

public class CommunityBindingImpl extends CommunityBinding  {

    /**
     * Keys are view ids and values are slots in the array that mapBindings fills. Slots 0 to 4 are
     * not in this table; they are the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297273, 5);
        sViewsWithIds.put(2131297029, 6);
        sViewsWithIds.put(2131296828, 7);
        sViewsWithIds.put(2131296537, 8);
        sViewsWithIds.put(2131296427, 9);
        sViewsWithIds.put(2131296428, 10);
        sViewsWithIds.put(2131296429, 11);
        sViewsWithIds.put(2131296418, 12);
        sViewsWithIds.put(2131296774, 13);
        sViewsWithIds.put(2131296551, 14);
        sViewsWithIds.put(2131297018, 15);
        sViewsWithIds.put(2131297493, 16);
        sViewsWithIds.put(2131297386, 17);
        sViewsWithIds.put(2131297383, 18);
        sViewsWithIds.put(2131297509, 19);
        sViewsWithIds.put(2131297385, 20);
    }
    /**
     * Filled from bindings slot 1. It receives both the resource from getAvatarIdLive and the hex
     * tint from getAvatarColorLive.
     */
    @NonNull
    public final android.widget.ImageView mboundView1;
    /**
     * Filled from bindings slot 2. It receives the resource value from getAvatarColorResLive.
     */
    @NonNull
    public final android.widget.ImageView mboundView2;

    public CommunityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 21-entry array, covering indices 0 to 20; 20 is the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    /**
     * The casts are positional: each bindings index must hold the view type named here, or the
     * cast throws ClassCastException. The included layouts at slots 5 and 6 are wrapped only when
     * their view exists. A local field count of 5 covers registration slots 0 to 4.
     */
    private CommunityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , bindings[6] != null ? FrameBinding.bind((android.view.View) bindings[6]) : null
            , bindings[5] != null ? ItemIconButtonBinding.bind((android.view.View) bindings[5]) : null
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.ImageButton) bindings[16]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[19]
            );
        // Clears the tags on the bound views and the root once they are held in fields.
        this.postList.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.commentList.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // 0x40 is the invalidate-all bit. Together with requestRebind, it makes the first
        // executeBindings refresh every view.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * No variable is accepted by id, and false tells the caller the id was not handled; the model
     * can be set only through setViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, Object item) {
        return false;
    }

    /**
     * Overwrites any pending bits with the invalidate-all bit 0x40, which every mask in
     * executeBindings includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit waits for executeBindings, which zeroes mDirtyFlags when it
     * starts.
     */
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
     * Bit 0x20 is in every per-slot mask, so the next pass re-registers all five LiveData against
     * the new model and rebinds every view. A null model yields null LiveData in every slot, so
     * every view gets null.
     */
    @Override
    public final void setViewModel(@Nullable CommunityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies any observers of this binding's properties before the rebind is requested.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    /**
     * Called with registration slots 0 to 4 when an observed LiveData changes. Each case sets its
     * bit, from 0x1 to 0x10, and returns true so a rebind follows; unknown slots return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle(fieldId);
            case 1 :
                return onChangeViewModelPosts(fieldId);
            case 2 :
                return onChangeViewModelComments(fieldId);
            case 3 :
                return onChangeViewModelCount(fieldId);
            case 4 :
                // Slot 4 observes getAvatarIdLive and is handled inline, setting bit 0x10.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Slot 0 observes getAvatarColorLive. A change with fieldId 0 sets bit 0x1; any other fieldId
     * is ignored and returns false.
     */
    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 observes getVisibleItems and sets bit 0x2 for fieldId 0 only.
     */
    public final boolean onChangeViewModelPosts(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 observes getCommunityItems and sets bit 0x4 for fieldId 0 only.
     */
    public final boolean onChangeViewModelComments(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 observes getAvatarColorResLive and sets bit 0x8 for fieldId 0 only.
     */
    public final boolean onChangeViewModelCount(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while the views
        // update sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the whole pass; a null model leaves every value null.
        CommunityViewModel viewModel = this.mViewModel;
        String viewModelTitleGetValue = null;
        ArrayList viewModelPostsGetValue = null;
        ArrayList viewModelCommentsGetValue = null;
        Integer viewModelCountGetValue = null;
        Integer viewModelAvatarIdLiveGetValue = null;

        // 0x7f covers all seven bits. Each inner mask is one slot bit plus 0x60, the view-model
        // and invalidate-all bits. Example: a getVisibleItems change sets 0x2; 0x2 & 0x62 is
        // nonzero while the other masks give 0, so only slot 1 is re-read and only commentList is
        // rebound.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData viewModelTitle = viewModel != null ? viewModel.getAvatarColorLive() : null;
                // Re-registering moves the observer to the current model's LiveData. With null
                // LiveData the slot has no source, and the value stays null.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = (String) viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData viewModelPosts = viewModel != null ? viewModel.getVisibleItems() : null;
                updateLiveDataRegistration(1, viewModelPosts);
                if (viewModelPosts != null) {
                    // This is an unchecked cast: the LiveData must hold an ArrayList or null,
                    // otherwise a ClassCastException is thrown here.
                    viewModelPostsGetValue = (ArrayList) viewModelPosts.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData viewModelComments = viewModel != null ? viewModel.getCommunityItems() : null;
                updateLiveDataRegistration(2, viewModelComments);
                if (viewModelComments != null) {
                    viewModelCommentsGetValue = (ArrayList) viewModelComments.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData viewModelCount = viewModel != null ? viewModel.getAvatarColorResLive() : null;
                updateLiveDataRegistration(3, viewModelCount);
                if (viewModelCount != null) {
                    viewModelCountGetValue = (Integer) viewModelCount.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData viewModelAvatarIdLive = viewModel != null ? viewModel.getAvatarIdLive() : null;
                updateLiveDataRegistration(4, viewModelAvatarIdLive);
                if (viewModelAvatarIdLive != null) {
                    viewModelAvatarIdLiveGetValue = (Integer) viewModelAvatarIdLive.getValue();
                }
            }
        }
        // postList receives the getCommunityItems list, and commentList below receives the
        // getVisibleItems list, following the slot bit each mask tests.
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindingsKt.bindAdapterItems(this.postList, viewModelCommentsGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // When both bits are set, mboundView1 gets the getAvatarIdLive resource before the
            // getAvatarColorLive hex tint is applied to it.
            ViewBindingsKt.setImageFromResource(this.mboundView1, viewModelAvatarIdLiveGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingsKt.tintImageFromHex(this.mboundView1, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindingsKt.setImageFromResource(this.mboundView2, viewModelCountGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBindingsKt.bindAdapterItems(this.commentList, viewModelPostsGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getAvatarColorLive()
        flag 1 (0x2L): viewModel.getVisibleItems()
        flag 2 (0x4L): viewModel.getCommunityItems()
        flag 3 (0x8L): viewModel.getAvatarColorResLive()
        flag 4 (0x10L): viewModel.getAvatarIdLive()
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
