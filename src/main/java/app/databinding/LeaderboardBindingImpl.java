/*
 * Binds six LiveData of FLPLeaderboardViewModel to the leaderboard's text views and its list.
 * setViewModel sets bit 0x40, a LiveData change sets its slot bit from 0x1 to 0x20, and
 * invalidateAll sets 0x80; each of these requests a rebind. executeBindings takes and clears the
 * bits under the lock, re-registers and reads only the slots whose mask matches, and pushes the
 * values through TextViewBindingAdapter.setText or ViewBindingsKt.bindAdapterItems. Because every
 * mask includes 0xc0, a new model or a full invalidate refreshes all six views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.FLPLeaderboardViewModel;

import java.util.ArrayList;

public class LeaderboardBindingImpl extends LeaderboardBinding  {

    /**
     * Keys are view ids and values are bindings slots 7 to 13. Slots 0 to 6 are the root and bound
     * views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131297029, 7);
        sViewsWithIds.put(2131297509, 8);
        sViewsWithIds.put(2131296828, 9);
        sViewsWithIds.put(2131296527, 10);
        sViewsWithIds.put(2131297043, 11);
        sViewsWithIds.put(2131297077, 12);
        sViewsWithIds.put(2131296826, 13);
    }

    public LeaderboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A 14-entry array covers indices 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    /**
     * Each cast assumes the view type at that slot, and FrameBinding wraps slot 7 only when that
     * view exists. A local field count of 6 matches registration slots 0 to 5.
     */
    private LeaderboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , bindings[7] != null ? FrameBinding.bind((android.view.View) bindings[7]) : null
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the six bound views and the root once they are mapped into fields.
        this.rankLabel.setTag(null);
        this.leaderboardList.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.statusText.setTag(null);
        this.scoreText.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // 0x80 is the invalidate-all bit, so the first pass binds every view.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Rejects every variable id and returns false; the model is set only through setViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, Object item) {
        return false;
    }

    /**
     * Overwrites any pending bits with 0x80, which every mask in executeBindings contains.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is pending for executeBindings.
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
     * Bit 0x40 is in every slot mask, so the next pass re-registers all six LiveData against the
     * new model and rebinds every view.
     */
    @Override
    public final void setViewModel(@Nullable FLPLeaderboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    /**
     * Slots 0 to 5 hold title, subtitle, name, status, combinedItems and emptyState as registered
     * in executeBindings. On fieldId 0, each sets bit 1 << slot and returns true to trigger a
     * rebind. Example: slot 3 sets 0x8.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle(fieldId);
            case 1 :
                return onChangeViewModelSubtitle(fieldId);
            case 2 :
                return onChangeViewModelName(fieldId);
            case 3 :
                return onChangeViewModelStatus(fieldId);
            case 4 :
                return onChangeViewModelEntries(fieldId);
            case 5 :
                // Slot 5 (emptyState) is handled inline, setting bit 0x20.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Slot 0 (title) sets 0x1 only for fieldId 0; other ids return false and schedule nothing.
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
     * Slot 1 (subtitle) sets 0x2 for fieldId 0 only.
     */
    public final boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (name) sets 0x4 for fieldId 0 only.
     */
    public final boolean onChangeViewModelName(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (status) sets 0x8 for fieldId 0 only.
     */
    public final boolean onChangeViewModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (combinedItems) sets 0x10 for fieldId 0 only.
     */
    public final boolean onChangeViewModelEntries(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing the flags under the lock keeps any change that arrives during
        // binding for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FLPLeaderboardViewModel viewModel = mViewModel;
        String viewModelTitleGetValue = null;
        String viewModelSubtitleGetValue = null;
        String viewModelNameGetValue = null;
        String viewModelStatusGetValue = null;
        ArrayList viewModelEntriesGetValue = null;
        String viewModelEmptyStateGetValue = null;

        // 0xff covers all eight bits. Example: a status change sets 0x8; 0x8 & 0xc8 is nonzero
        // while every other mask yields 0, so only status is re-read and only rankLabel is
        // updated.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                // Fields are read directly off the model. A null model gives null LiveData, which
                // leaves the slot without a source and the text null.
                LiveData viewModelTitle = viewModel != null ? viewModel.title : null;
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = (String) viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData viewModelSubtitle = viewModel != null ? viewModel.subtitle : null;
                updateLiveDataRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = (String) viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData viewModelName = viewModel != null ? viewModel.name : null;
                updateLiveDataRegistration(2, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGetValue = (String) viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData viewModelStatus = viewModel != null ? viewModel.status : null;
                updateLiveDataRegistration(3, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusGetValue = (String) viewModelStatus.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // The slot-4 source is combinedItems; its value must be an ArrayList or null for
                // the cast below to succeed.
                LiveData viewModelEntries = viewModel != null ? viewModel.combinedItems : null;
                updateLiveDataRegistration(4, viewModelEntries);
                if (viewModelEntries != null) {
                    viewModelEntriesGetValue = (ArrayList) viewModelEntries.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData viewModelEmptyState = viewModel != null ? viewModel.emptyState : null;
                updateLiveDataRegistration(5, viewModelEmptyState);
                if (viewModelEmptyState != null) {
                    viewModelEmptyStateGetValue = (String) viewModelEmptyState.getValue();
                }
            }
        }
        // rankLabel shows status, scoreText shows title and statusText shows emptyState, following
        // the mask each block tests.
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.rankLabel, viewModelStatusGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewBindingsKt.bindAdapterItems(this.leaderboardList, viewModelEntriesGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelEmptyStateGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.scoreText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.status
        flag 4 (0x10L): viewModel.entries
        flag 5 (0x20L): viewModel.emptyState
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
