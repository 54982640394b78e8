/*
 * Keeps the timer fragment's views in step with a FLPTimerFragViewModel through a set of dirty
 * bits. setViewModel, invalidateAll and the LiveData callbacks in onFieldChange only set bits and
 * request a rebind. executeBindings later takes and clears the bits under the lock, reads from the
 * view model only what those bits call for, and writes the views. Two LiveData values are watched,
 * profiles in local field 0 and the status text in local field 1, and a change in either sets its
 * own bit so that only its views are refreshed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.FLPTimerFragViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

/**
 * Data binding for the timer fragment; executeBindings() refreshes only the views whose dirty bits are set.
 */
public class FragmentFlpTimerBinding extends TimerFragBinding {
    /**
     * Maps layout view ids to slots 6 to 11 of the array built by mapBindings; the private
     * constructor reads those slots to fill the superclass fields.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131297029, 6);
        viewIdMap.put(2131297051, 7);
        viewIdMap.put(2131296718, 8);
        viewIdMap.put(2131297027, 9);
        viewIdMap.put(2131297039, 10);
        viewIdMap.put(2131297509, 11);
    }
    // bit 0: items changed, bit 1: status text changed, bit 2: view model set, bit 3: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Views written in executeBindings: title, subtitle, icon visibility and status text, taken
     * from slots 1 to 4.
     */
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final ImageView mboundView3;
    public final TextView mboundView4;

    public FragmentFlpTimerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    /**
     * No variable is accepted by id, so this returns false for every variableId; the view model
     * only comes in through setViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, Object item) {
        return false;
    }

    /**
     * Bit 2 is in masks 0xc, 0xd and 0xe, so a new view model refreshes title, subtitle, icon,
     * items and status on the next executeBindings().
     */
    @Override
    public final void setViewModel(FLPTimerFragViewModel viewModel) {
        this.mviewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    /**
     * Handles local field 0, which is the items value registered under slot 0 in executeBindings(). It sets bit
     * 0, not the view-model bit 2.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a change that arrives while
        // views are being written sets fresh bits and gets its own later pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FLPTimerFragViewModel viewModel = mviewModel;
        int iconVisibility = 0;
        String titleText;
        String subtitleText;
        String statusTextValue;
        ArrayList itemsValue;
        // For example, when only the status text LiveData changes, dirtyFlags is 0x2: 0x2 & 0xf
        // passes, 0xc and 0xd fail so the titles and items stay null and are not written, and 0xe
        // passes so the status text is read again and set on mboundView4.
        if ((dirtyFlags & 0xfL) != 0L) {
            // With no view model, title and subtitle become null and icon visibility becomes 0,
            // which is View.VISIBLE. When 0xc is clear the else branch also runs, but those values
            // are then not written.
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                titleText = viewModel.getTagLabel();
                subtitleText = viewModel.getTimerText();
                iconVisibility = viewModel.getStopwatchVisibility();
            } else {
                iconVisibility = 0;
                titleText = null;
                subtitleText = null;
            }
            // On a new view model this re-reads profiles and moves the slot 0 registration to the
            // new LiveData, so changes from the old view model's list no longer reach
            // onFieldChange.
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData items;
                if (viewModel != null) {
                    items = viewModel.getProfiles();
                } else {
                    items = null;
                }
                updateLiveDataRegistration(0, items);
                if (items != null) {
                    itemsValue = (ArrayList) items.getValue();
                } else {
                    itemsValue = null;
                }
            } else {
                itemsValue = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData statusText;
                if (viewModel != null) {
                    statusText = viewModel.getStudyingWithYouText();
                } else {
                    statusText = null;
                }
                updateLiveDataRegistration(1, statusText);
                if (statusText != null) {
                    statusTextValue = (String) statusText.getValue();
                } else {
                    statusTextValue = null;
                }
            } else {
                statusTextValue = null;
            }
        } else {
            statusTextValue = null;
            titleText = null;
            itemsValue = null;
            subtitleText = null;
        }
        // Each write uses the same mask as its read, so a value left null because its bit was
        // clear is never written to a view.
        if ((dirtyFlags & 0xdL) != 0L) {
            ViewBindingsKt.bindAdapterItems(this.recyclerView, itemsValue);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, titleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, subtitleText);
            this.mboundView3.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, statusTextValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs: pending bits are replaced by bit 3, which all three
            // masks contain, so no view is skipped on the next pass.
            mDirtyFlags = 0x8L;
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

    /**
     * Local field 1 is statusText (slot 1 in executeBindings()) and maps to bit 1. Local field 0 goes to
     * onChangeViewModel. Any other id, or a fieldId other than 0, reports no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        return onChangeViewModel(fieldId);
    }

    /**
     * A local field count of 2 covers the two LiveData registrations in slots 0 and 1. Slot 6 is
     * wrapped by FrameBinding.bind only when present, so frame can be null.
     */
    private FragmentFlpTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[8]
            , (RecyclerView) bindings[5]
            , (LinearLayout) bindings[9]
            , bindings[6] != null ? FrameBinding.bind((View) bindings[6]) : null
            , (LottieAnimationView) bindings[10]
            , (MaterialCardView) bindings[7]
            , (SwipeRefreshLayout) bindings[11]
        );
        // Views in slots 0 to 5 are not in viewIdMap; mapBindings places them, and their tags are
        // cleared here once they are held.
        this.recyclerView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 3 alone. Every mask includes bit 3, so the
        // first executeBindings() runs all update blocks.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
