/*
 * Keeps a card's views in step with one observable SoundContentItem2. setVariable stores the item,
 * registers it as observed slot 0 and marks it dirty, and onFieldChange turns its property-change
 * ids into dirty bits. executeBindings later reads only the properties whose bits are set and
 * pushes them into the icon, animation, title and badge views. Every dirty-bit read or write is
 * wrapped in synchronized(this), and executeBindings snapshots and clears the flags before
 * touching any view. A click on the item layout reaches onItemClick, which calls the item's
 * onSelect callback with the item itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.SoundContentItem2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ClickHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AnimatedItemBinding extends AnimatedCardBinding implements ClickHandler.ClickListener {

    // one bit per observed property (0x1..0x10), 0x20 for the first bind
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout itemLayout;
    /**
     * Shows the String from getSoundName, refreshed whenever bit 0x8, 0x1 or 0x20 is set.
     */
    @NonNull
    public final TextView titleText;
    // listeners
    @Nullable
    public final ClickHandler clickListener;

    /**
     * mapBindings finds 5 tagged views in root (indexes 0 to 4) with no id map, and the private
     * constructor casts each index to its view type.
     */
    public AnimatedItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    @Override
    public final boolean setVariable(int variableId, @NonNull Object item) {
        // Only variable id 53 is accepted; any other id returns false and changes nothing, while a
        // value that is not a SoundContentItem2 fails the cast below.
        if (variableId != 53) {
            return false;
        }
        SoundContentItem2 casted = (SoundContentItem2) item;
        // Registering in slot 0 routes the item's later property changes to onFieldChange with
        // localFieldId 0; a new item takes over that slot.
        updateRegistration(0, casted);
        viewModel = casted;
        synchronized(this) {
            // Bit 0x1 is part of all four property masks, so a new item causes every property to
            // be reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
        return true;
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SoundContentItem2 viewModel = this.viewModel;
        // A null item or a null onSelect callback makes the click do nothing.
        if (viewModel != null) {
            Function1<? super SoundContentItem2, Unit> viewModelOnSelect = viewModel.getOnSelect();
            if (viewModelOnSelect != null) {
                viewModelOnSelect.invoke(viewModel);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a bit set by another thread during this pass
        // survives for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String viewModelSoundName3 = null;
        int viewModelPosition = 0;
        java.lang.String viewModelImageUrl = null;
        SoundContentItem2 viewModel = this.viewModel;
        int viewModelLayoutVariant = 0;
        // 0x3f is the union of all six bits: five property bits plus the first-bind bit 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is the property bit plus 0x1 and 0x20; for example fieldId 90 sets 0x8,
            // which matches 0x29 and rereads the title, but 0x8 & 0x25 is 0, so position is left
            // unread.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.soundName3
                        viewModelSoundName3 = viewModel.getSoundName();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    // With no item the value stays 0, View.VISIBLE, and the int is passed directly
                    // as animationView's visibility.
                    if (viewModel != null) {
                        // read viewModel.position
                        viewModelPosition = viewModel.getPosition();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getContentUrl();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.layoutVariant
                        viewModelLayoutVariant = viewModel.getLayoutVariant();
                    }
            }
        }
        // Each apply test repeats its read mask, so a view is never given a default from a
        // property that was not read.
        if ((dirtyFlags & 0x23L) != 0) {
            ViewBindingsKt.loadImageInto(this.iconView, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on the first-bind bit, because clickListener is final; setVariable's
            // 0x1 does not reattach it.
            this.itemLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.animationView.setVisibility(viewModelPosition);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelSoundName3);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.badgeView.setVisibility(viewModelLayoutVariant);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is 0x20, the first-bind bit, assigned rather than OR-ed; since 0x20 is in every
            // mask the next pass rebinds all views and the listener.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot reports no change.
        if (localFieldId != 0) {
            return false;
        }
        SoundContentItem2 item = (SoundContentItem2) object;
        // fieldId 0 sets 0x1, the same bit as setVariable, so all four properties reread; 51 sets
        // 0x2 (image), 72 sets 0x4 (position), 90 sets 0x8 (title), 73 sets 0x10 (badge).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
        }
        else {
            return false;
        }
        return true;
    }

    private AnimatedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed slots, matching the single slot 0 used by setVariable.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1], (LottieAnimationView) bindings[2], (ImageView) bindings[4]
            );
        this.iconView.setTag(null);
        this.animationView.setTag(null);
        this.itemLayout = (ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.badgeView.setTag(null);
        // Stores this binding on root so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        synchronized(this) {
                // Replaces the initial -1 with only the first-bind bit, and requestRebind
                // schedules the first full executeBindings pass.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }
}
