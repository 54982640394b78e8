/*
 * Binds one SoundContentItem card. setVariable() stores the item and observes it as local field 0.
 * onFieldChange() turns each of seven property ids into its own dirty bit, and executeBindings()
 * calls only the getters whose masks match. Each mask is a property bit plus 0x1 for a replaced
 * item and 0x80 for the initial bind, so a new item refreshes every view, while a single property
 * change updates only its own views. Clicks on the inner card go through one ClickHandler to
 * onItemClick().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ClickHandler;
import com.airbnb.lottie.LottieAnimationView;
import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.SoundContentItem;
import com.google.android.material.card.MaterialCardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ProfileCardBinding extends LottieStateBinding implements ClickHandler.ClickListener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // One view id maps to slot 9, the LinearLayout passed to the parent constructor.
        sViewsWithIds.put(2131297352, 9);
    }
    // views
    public final MaterialCardView mboundView1;
    // listeners
    public final ClickHandler mCallback0;

    public ProfileCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots cover indexes 0 to 9, the highest index read by the private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * The cast throws for any other ListItem type. After this call the item is the object that onFieldChange()
     * field events refer to.
     */
    @Override
    public final boolean setVariable(int variableId, Object item) {
        SoundContentItem FeedStateViewModel = (SoundContentItem) item;
        // Observation under local id 0 moves from the old item to the new one before the field is
        // replaced.
        updateRegistration(0, FeedStateViewModel);
        this.feedStateViewModel = FeedStateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Property id 0 means the whole item changed. Each other id sets one bit. Example: id 73
        // sets 0x10, which matches mask 0x91, so getRank() is called again and placeholderImage is
        // updated.
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            case 72:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 71:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
            case 51:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
            case 73:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
            case 90:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
            case 70:
                {
                    synchronized (this) {
                            this.mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String feedStateViewModelSoundName2 = null;
        int feedStateViewModelScore = 0;
        java.lang.String feedStateViewModelAvatarUrl = null;
        java.lang.String feedStateViewModelOwnerName2 = null;
        int feedStateViewModelRank = 0;
        int feedStateViewModelPlayCount = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SoundContentItem feedStateViewModel = this.feedStateViewModel;
        // 0xff covers bits 0x1 through 0x80, every bit this binding sets.
        if ((dirtyFlags & 0xffL) != (0)) {


            // 0xa1 is 0x80, plus 0x20 (property 90), plus 0x1. It feeds getSoundName() to
            // emptyMessage.
            if ((dirtyFlags & 0xa1L) != (0)) {

                    if (feedStateViewModel != null) {
                        // read FeedStateViewModel.soundName2
                        feedStateViewModelSoundName2 = feedStateViewModel.getSoundName();
                    }
            }
            // 0x83 adds 0x2 (property 72) and feeds getScore() to closeButton.
            if ((dirtyFlags & 0x83L) != (0)) {

                    if (feedStateViewModel != null) {
                        // read FeedStateViewModel.score
                        feedStateViewModelScore = feedStateViewModel.getScore();
                    }
            }
            // 0x89 adds 0x8 (property 51) and feeds getContentUrl() to iconImage.
            if ((dirtyFlags & 0x89L) != (0)) {

                    if (feedStateViewModel != null) {
                        // read FeedStateViewModel.avatarUrl
                        feedStateViewModelAvatarUrl = feedStateViewModel.getContentUrl();
                    }
            }
            // 0xc1 adds 0x40 (property 70) and feeds getOwnerName() to emptyTitle.
            if ((dirtyFlags & 0xc1L) != (0)) {

                    if (feedStateViewModel != null) {
                        // read FeedStateViewModel.ownerName2
                        feedStateViewModelOwnerName2 = feedStateViewModel.getOwnerName();
                    }
            }
            // 0x91 adds 0x10 (property 73) and feeds getRank() to placeholderImage.
            if ((dirtyFlags & 0x91L) != (0)) {

                    if (feedStateViewModel != null) {
                        // read FeedStateViewModel.rank
                        feedStateViewModelRank = feedStateViewModel.getRank();
                    }
            }
            // 0x85 adds 0x4 (property 71) and feeds getPlayCount() to both animationView and
            // retryButton.
            if ((dirtyFlags & 0x85L) != (0)) {

                    if (feedStateViewModel != null) {
                        // read FeedStateViewModel.playCount
                        feedStateViewModelPlayCount = feedStateViewModel.getPlayCount();
                    }
            }
        }
        if ((dirtyFlags & 0x89L) != 0) {
            ViewBindingsKt.loadImageInto(this.iconImage, feedStateViewModelAvatarUrl);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // These int getter values are passed straight to setVisibility(), so they must be View
            // visibility constants. With no item, the default 0 is View.VISIBLE.
            this.animationView.setVisibility(feedStateViewModelPlayCount);
            this.retryButton.setVisibility(feedStateViewModelPlayCount);
        }
        // Only 0x80 attaches the listener, so this happens on the first pass and after
        // invalidateAll(), not on item changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback0);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            this.closeButton.setVisibility(feedStateViewModelScore);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.placeholderImage.setVisibility(feedStateViewModelRank);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The string is null when no item is set.
            TextViewBindingAdapter.setText(this.emptyTitle, feedStateViewModelOwnerName2);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.emptyMessage, feedStateViewModelSoundName2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x80 replaces any pending bits, and the next pass rereads every getter
            // because 0x80 is part of every mask.
            mDirtyFlags = 0x80L;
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
        // The item is read at click time and passed to its own callback. A null item or null
        // callback makes the click do nothing.
        SoundContentItem feedStateViewModel = this.feedStateViewModel;
        if (feedStateViewModel != null) {
            Function1<? super SoundContentItem, Unit> feedStateViewModelOnItemClick = feedStateViewModel.getOnItemClick();
            if (feedStateViewModelOnItemClick != null) {
                feedStateViewModelOnItemClick.invoke(feedStateViewModel);
            }
        }
    }
    // dirty flag: 0x1 view model changed, 0x2-0x40 single properties changed, 0x80 initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    private ProfileCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the item observed under id 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (LottieAnimationView) bindings[5]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[2]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        this.iconImage.setTag(null);
        this.animationView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.retryButton.setTag(null);
        this.closeButton.setTag(null);
        this.placeholderImage.setTag(null);
        this.emptyTitle.setTag(null);
        this.emptyMessage.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId on each click; onItemClick() ignores it.
        mCallback0 = new ClickHandler(this, 1);
        // This replaces the all-ones initializer, so the first pass runs only because of bit 0x80,
        // which every mask in executeBindings() includes.
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
}
