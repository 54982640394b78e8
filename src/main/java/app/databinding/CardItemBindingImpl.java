/*
 * Binds a card row to a CommentItemModel. onFieldChange turns each observed property id into one
 * dirty bit, and executeBindings reads the matching getters only for set bits and writes the
 * results into the title, subtitle and two icons. The card's action button reaches onItemClick
 * through a ClickHandler with index 1. Bit 0x1 (model replaced or fieldId 0) is in every text and
 * icon mask, so a new model refreshes all of those views, while bit 0x40 from the constructor or
 * invalidateAll also attaches the click listener.
 */
package app.databinding;

import app.listeners.ClickHandler;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.CommentItemModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.card.MaterialCardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CardItemBindingImpl extends CardActionBinding implements ClickHandler.ClickListener {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Places the view carrying this id in slot 6 of the bindings array, which the constructor
        // passes on as the MaterialCardView.
        viewIdMap.put(2131296422, 6);
    }

    public CardItemBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 7, null, viewIdMap));
    }

    @Override
    public final void onItemClick(int index, View v) {
        CommentItemModel model = mViewModel;
        if(model != null) {
            // The model is passed to its own callback, so one handler can serve many rows; a null
            // model or callback makes the click a no-op.
            Function1<? super CommentItemModel, Unit> onClick = model.getOnClick();
            if(onClick != null) onClick.invoke(model);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        this.updateRegistration(0, (CommentItemModel) viewModel);
        this.mViewModel = (CommentItemModel) viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(53);
        this.requestRebind();

        return true;
    }

    @Override
    public final void executeBindings() {
        String textTmp;
        int imageTmp2;
        String textTmp2;
        int imageTmp;
        SpannableStringBuilder textTmp3;
        long dirtyFlagsLocal;
        int imageTmp3;
        synchronized(this) {
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        CommentItemModel model = mViewModel;

        // Each dirty bit marks one bound property; only those views are refreshed.
        if((dirtyFlagsLocal & 0x7fL) != 0) {
            imageTmp = 0;
            // A null model leaves these defaults, so a set bit still writes 0 or null into the
            // view.
            if((dirtyFlagsLocal & 0x43L) != 0 && model != null) imageTmp = model.getLikeCount();
            imageTmp2 = 0;
            if ((dirtyFlagsLocal & 0x49L) != 0L && model != null) imageTmp2 = model.getReplyCount();
            textTmp = null;
            if ((dirtyFlagsLocal & 0x45L) != 0L && model != null) textTmp = model.getParentID();
            textTmp2 = null;
            if ((dirtyFlagsLocal & 0x61L) != 0L && model != null) textTmp2 = model.getDateTimeStr();
            textTmp3 = null;
            if ((dirtyFlagsLocal & 0x51L) != 0L && model != null) textTmp3 = model.getComment();
            imageTmp3 = imageTmp2;
        } else {
            // These values are never written: every view write below needs a bit inside 0x7f, and
            // none is set on this path, so the assignments only satisfy Java's definite-assignment
            // rule.
            imageTmp3 = 0;
            textTmp3 = null;
            textTmp = null;
            textTmp2 = null;
            imageTmp = 0;
        }

        if((dirtyFlagsLocal & 0x61L) != 0) TextViewBindingAdapter.setText(this.titleView, textTmp2);
        if((dirtyFlagsLocal & 0x43L) != 0) ViewBindingsKt.setImageFromResource(this.iconStart, imageTmp);
        // The resource from getLikeCount and the tint from getParentID both target iconStart, each
        // under its own mask, so either can change without the other being reapplied.
        if((dirtyFlagsLocal & 0x45L) != 0) ViewBindingsKt.tintImageFromHex(this.iconStart, textTmp);
        if((dirtyFlagsLocal & 0x49L) != 0) ViewBindingsKt.setImageFromResource(this.iconEnd, imageTmp3);
        if((dirtyFlagsLocal & 0x40L) != 0) this.actionButton.setOnClickListener(this.clickListener);
        if((dirtyFlagsLocal & 0x51L) != 0) TextViewBindingAdapter.setText(this.subtitleView, textTmp3);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        CommentItemModel model;

        switch (localFieldId) {
            case 0:

                model = (CommentItemModel) obj;
                // These branches feed executeBindings: fieldId 0 maps to 0x1, 10 to 0x2 (like
                // count), 8 to 0x4 (parent id), 9 to 0x8 (reply count), 25 to 0x10 (comment) and
                // 32 to 0x20 (date string); an unlisted id returns false and nothing is redrawn.
                if (fieldId == 0) {

                    synchronized(this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                } else if(fieldId == 10) {

                    synchronized(this) {
                        mDirtyFlags |= 2L;
                    }
                    return true;
                } else if(fieldId == 8) {

                    synchronized(this) {
                        mDirtyFlags |= 4L;
                    }
                    return true;
                } else if(fieldId == 9) {

                    synchronized(this) {
                        mDirtyFlags |= 8L;
                    }
                    return true;
                } else if(fieldId == 25) {

                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }else {

                    if(fieldId != 32) break;

                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
            }

            return false;
    }

    private CardItemBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Slots 0 to 5 are found by binding tags, which the following lines clear once matched;
        // slot 6 was found by id and keeps its tag.
        super(component, root, 1, (MaterialCardView) bindings[6], (TextView) bindings[5], (ImageButton) bindings[3], (TextView) bindings[4]);
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.iconStart = (ImageView) bindings[1];
        this.iconStart.setTag(null);
        this.iconEnd = (ImageView) bindings[2];
        this.iconEnd.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleView.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        synchronized(this) {
            // Replaces the -1 initializer with 0x40. Every mask in executeBindings() includes 0x40, so the first
            // refresh writes all views.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }
    public long mDirtyFlags = -1L;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final ClickHandler clickListener;
}
