/*
 * Binds one AppInfoItem to a card row: four text views, visibilities driven by enabled, selected
 * and label, values from count, tag and position handed to ViewBindingsKt helpers for the two
 * palette images, and two click actions. Each observed property has its own dirty bit, set in
 * onFieldChange() from its field id; bit 0x1 marks a new item or an all-properties change and bit
 * 0x200 a full pass. executeBindings() snapshots the bits, reads each property whose mask matches,
 * then writes only the views behind those masks. Clicks go through two ClickHandler objects to
 * onItemClick(), which reads the current item then.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ClickHandler;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.AppInfoItem;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ItemCardBindingImpl extends ItemCardBinding implements ClickHandler.ClickListener {

    /**
     * Slots 12 and 13, the card and layout passed to the base class, are found by view id rather
     * than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296422, 12);
        sViewsWithIds.put(2131296656, 13);
    }
    // views
    public final MaterialCardView mboundView1;
    /**
     * mboundView10 is shown alongside the action button while the item is disabled; palette and
     * palette2 receive images, palette4 and palette5 show the label.
     */
    public final View mboundView10;
    public final ImageView palette;
    public final ImageView palette2;
    public final MaterialCardView palette4;
    public final TextView palette5;
    // listeners
    public final ClickHandler mCallback10;
    /**
     * mCallback10 (id 2) serves actionButton and mCallback9 (id 1) the whole card mboundView1;
     * these ids are the sourceId values handled in onItemClick().
     */
    public final ClickHandler mCallback9;

    public ItemCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ItemCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Tagged views have their binding tags cleared once mapped.
        this.actionButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.palette = (android.widget.ImageView) bindings[2];
        this.palette.setTag(null);
        this.palette2 = (android.widget.ImageView) bindings[3];
        this.palette2.setTag(null);
        this.palette4 = (com.google.android.material.card.MaterialCardView) bindings[8];
        this.palette4.setTag(null);
        this.palette5 = (android.widget.TextView) bindings[9];
        this.palette5.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.detailText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ClickHandler(this, 2);
        mCallback9 = new ClickHandler(this, 1);
        // 0x200 requests the first full binding pass
        synchronized(this) {
            // This runs after the all-ones field initializer, so only 0x200 stays set. Every read
            // mask in executeBindings() includes 0x200, so the first pass reads every field.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        // No variableId check: every call casts to AppInfoItem (another type throws
        // ClassCastException, null is allowed) and registers it in local slot 0 so its property
        // changes reach onFieldChange().
        AppInfoItem viewModel = (AppInfoItem) item;
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 lies in every read mask in executeBindings(), so a new item re-reads and
            // rewrites every property-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to the full-pass bit alone; pending per-property bits are dropped, and every
            // read mask also contains 0x200.
            mDirtyFlags = 0x200L;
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
        if (localFieldId != 0) {
            return false;
        }
        AppInfoItem viewModel = (AppInfoItem) object;
        // fieldId 0 is the all-properties notification, so it shares the new-item bit. Each other
        // accepted id has one bit that only one read mask contains; for example fieldId 10 sets
        // 0x2, found only in 0x203, so the next pass re-reads count and resets just palette's
        // image.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        } else if (fieldId == 10) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        } else if (fieldId == 8) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        } else if (fieldId == 9) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
        } else if (fieldId == 65) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
        } else if (fieldId == 75) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
        } else if (fieldId == 112) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
        } else if (fieldId == 49) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
        } else if (fieldId == 56) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
        } else {
            // Unknown field ids set no bit and report no change. enabled has no bit of its own
            // here, so its three views change only with bit 0x1 or 0x200.
            return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a change flagged while views are written sets
            // fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults unless read below, so a null item binds as null strings, zero
        // ints and false flags: actionButton and mboundView10 shown, subtitleText, detailText and
        // palette4 hidden.
        String viewModelTag = null;
        AppInfoItem viewModel = this.viewModel;
        int viewModelCount = 0;
        String viewModelVersion = null;
        String viewModelStatus = null;
        int viewModelPosition = 0;
        String viewModelName = null;
        String viewModelLabel = null;

        boolean viewModelEnabled = false;
        int viewModelEnabledVisibilityViewVISIBLEViewGONE = 0;
        boolean viewModelSelected = false;
        int viewModelDisabledVisibility = 0;
        boolean viewModelLabelNotNull = false;
        int viewModelLabelVisibilityViewVISIBLEViewGONE = 0;
        int viewModelSelectedVisibility = 0;

        // 0x3ff covers bits 0x1 to 0x200, every bit this class sets in mDirtyFlags, so the reads
        // are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x205L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tag
                    viewModelTag = viewModel.getTag();
                }
            }
            // Worked case: enabled false gives the disabled visibility VISIBLE and the enabled one
            // GONE; true gives the reverse. These two values drive actionButton, mboundView10 and
            // subtitleText together.
            if ((dirtyFlags & 0x201L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
                if((dirtyFlags & 0x201L) != 0) {
                    if(viewModelEnabled) {
                        dirtyFlags |= 0x20800L;
                    }
                    else {
                        dirtyFlags |= 0x10400L;
                    }
                }

                // read viewModel.enabled ? View.VISIBLE : View.GONE
                viewModelEnabledVisibilityViewVISIBLEViewGONE = ((viewModelEnabled) ? (View.VISIBLE) : (View.GONE));
                // read !viewModel.enabled ? View.VISIBLE : View.GONE
                viewModelDisabledVisibility = ((!viewModelEnabled) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (viewModel != null) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                }
                if((dirtyFlags & 0x281L) != 0) {
                    if(viewModelSelected) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // read viewModel.selected ? View.VISIBLE : View.GONE
                viewModelSelectedVisibility = ((viewModelSelected) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.getCount();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (viewModel != null) {
                    // read viewModel.version
                    viewModelVersion = viewModel.getVersion();
                }
            }
            // palette4 is VISIBLE only when label is non-null, and palette5 receives the label
            // text in either case.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }

                // read viewModel.label != null
                viewModelLabelNotNull = (viewModelLabel) != (null);
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelLabelNotNull) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // read viewModel.label != null ? View.VISIBLE : View.GONE
                viewModelLabelVisibilityViewVISIBLEViewGONE = ((viewModelLabelNotNull) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            }
        }
        // Writes come after all reads, each guarded by the same mask as its read, so a view is
        // touched only when its source was re-read in this pass.
        if ((dirtyFlags & 0x201L) != 0) {
            this.actionButton.setVisibility(viewModelDisabledVisibility);
            this.mboundView10.setVisibility(viewModelDisabledVisibility);
            this.subtitleText.setVisibility(viewModelEnabledVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Listeners are attached only on the first pass. They read viewModel when a click
            // arrives, so a new item needs no rebinding.
            this.actionButton.setOnClickListener(mCallback10);
            this.mboundView1.setOnClickListener(mCallback9);
        }
        // palette gets two calls in order, count then tag; with bit 0x1 or 0x200 both run, while a
        // count-only change (0x2) runs the first alone.
        if ((dirtyFlags & 0x203L) != 0) {
            ViewBindingsKt.setImageFromResource(this.palette, viewModelCount);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            ViewBindingsKt.tintImageFromHex(this.palette, viewModelTag);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            ViewBindingsKt.setImageFromResource(this.palette2, viewModelPosition);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.palette4.setVisibility(viewModelLabelVisibilityViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.palette5, viewModelLabel);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelName);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, viewModelVersion);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // detailText is shown only while selected is true; fieldId 49 (bit 0x80) updates just
            // this view.
            this.detailText.setVisibility(viewModelSelectedVisibility);
        }
        // subtitleText takes its text from status (bit 0x20) but its visibility from enabled, so a
        // status change can land on a hidden view.
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelStatus);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId)
        {
            // Card click (id 1): passes the current item to its onChange callback.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AppInfoItem viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A null item or a null callback makes the click do nothing; both are read at
                // click time.
                if (viewModelJavaLangObjectNull) {
                    Function1<? super AppInfoItem, Unit> viewModelOnChange = viewModel.getOnChange();
                    if (viewModelOnChange != null) {
                        viewModelOnChange.invoke(viewModel);
                    }
                }
                break;
            }
            // Action button click (id 2): runs onClick with no argument.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AppInfoItem viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Function0<Unit> viewModelOnClick = viewModel.getOnClick();
                    if (viewModelOnClick != null) {
                        viewModelOnClick.invoke();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
