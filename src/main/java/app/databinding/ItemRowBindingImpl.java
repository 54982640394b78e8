/*
 * Binds a feed row to a FeedItemModel. onFieldChange maps property ids to dirty bits, and
 * executeBindings reads only the getters whose bits are set to update the date text, message text
 * and icon. Bit 0x10, from the constructor or invalidateAll, attaches two ClickHandlers: index 1
 * on the row layout and index 2 on the close button. Both indexes lead onItemClick to call the
 * item's onClick with the item itself.
 */
package app.databinding;

import app.listeners.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.FeedItemModel;
import com.evnelio.app.viewmodel.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ItemRowBindingImpl extends ItemRowBinding implements ClickHandler.ClickListener {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The view with this id fills slot 5, which is passed to ItemRowBinding as its last view
        // argument.
        viewIdMap.put(2131297666, 5);
    }
    public ItemRowBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 6, null, viewIdMap));
    }
    @Override
    public final void onItemClick(int index, View v) {
        FeedItemModel item2;
        Function1<? super FeedItemModel, Unit> item;
        // Index 1 comes from the row and index 2 from the close button, and both run the same
        // callback; any other index, or a missing item or callback, does nothing.
        if(index != 1) {

            if(index == 2) {
                item2 = this.item;
                if(item2 != null) {
                    item = item2.getOnClick();
                    if(item != null) item.invoke(item2);
                }
            }

        } else {
            item2 = this.item;

            if(item2 != null) {
                item = item2.getOnClick();

                if(item != null) item.invoke(item2);
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        this.updateRegistration(0, (FeedItemModel) viewModel);
        this.item = (FeedItemModel) viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(53);
        this.requestRebind();

        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        String textTmp;
        CharSequence subtitleTmp;
        int imageTmp;
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }

        FeedItemModel item = this.item;

        // These defaults stay when the item is null, so a set bit writes null text or resource 0.
        imageTmp = 0;
        textTmp = null;
        subtitleTmp = null;
        // Each dirty bit marks one bound property; only those views are refreshed.
        if((dirtyFlagsLocal & 0x1fL) != 0) {
            // Example: fieldId 58 sets 0x4. 0x4 & 0x15 is non-zero, so only getMessage runs and
            // subtitleText is redrawn, while 0x4 & 0x19 and 0x4 & 0x13 are zero.
            if ((dirtyFlagsLocal & 0x19L) != 0 && item != null) textTmp = item.getDateTimeStr();
            if ((dirtyFlagsLocal & 0x13L) != 0 && item != null) imageTmp = item.getPosition();
            if ((dirtyFlagsLocal & 0x15L) != 0 && item != null) subtitleTmp = item.getMessage();
        }

        if((dirtyFlagsLocal & 0x19L) != 0) TextViewBindingAdapter.setText(this.titleText, textTmp);
        // Listeners are attached only on passes carrying 0x10, so setting a new item does not
        // rebind them; the handlers read this.item at click time.
        if((dirtyFlagsLocal & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
            this.closeButton.setOnClickListener(this.secondaryClickListener);
        }
        if((dirtyFlagsLocal & 0x15L) != 0) TextViewBindingAdapter.setText(this.subtitleText, subtitleTmp);
        if((dirtyFlagsLocal & 0x13L) != 0) ViewBindingsKt.setImageFromResource(this.iconView, imageTmp);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:

                FeedItemModel item = (FeedItemModel) obj;
                // fieldId 0 maps to 0x1, 110 to 0x2 (position), 58 to 0x4 (message) and 32 to 0x8
                // (date string); 0x1 lies in every view mask, so a whole-item change refreshes all
                // three views.
                if(fieldId == 0) {

                    synchronized(this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                } else if(fieldId == 110) {

                    synchronized(this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                } else if(fieldId == 58) {

                    synchronized(this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                } else {

                    if(fieldId != 32) break;

                    synchronized(this) {
                        dirtyFlags |= 8L;
                    }
                    return true;
                }
            }

            return false;
    }

    private ItemRowBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Slots 0 to 4 are found by binding tags and cleared below, and slot 5 came from
        // viewIdMap; the 1 reserves one observer slot for the item.
        super(component, root, 1, (TextView) bindings[4], (ImageButton) bindings[2], (TextView) bindings[3], (ImageView) bindings[1], (View) bindings[5]);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.setRootTag(root);
        // The index given to each ClickHandler is the value onItemClick receives.
        this.secondaryClickListener = new ClickHandler(this, 2);
        this.clickListener = new ClickHandler(this, 1);
        synchronized(this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ClickHandler secondaryClickListener;
    public final ClickHandler clickListener;
}
