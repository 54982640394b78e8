/*
 * Item field changes reach onFieldChange() in slot 0, and each listed fieldId maps to one bit from
 * 1 to 25. Bit 0, from setVariable() or fieldId 0, refreshes every view. Bit 26, from the
 * constructor or invalidateAll(), also attaches the four click listeners. executeBindings() takes
 * the bits under the object lock before it calls any getter, so a change during a pass waits for
 * the next one. Clicks pass through ClickHandler into onItemClick(), which reads the item current
 * at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ClickHandler;
import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.DashboardStatsItem;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds a DashboardStatsItem to this card. Each bit of mDirtyFlags marks one pending change, and
 * executeBindings() writes only the views whose mask meets a set bit.
 */
public class SessionCardBinding extends HomeCardsBinding implements ClickHandler.ClickListener {

    // View ids without bound values, mapped to their index in the bindings array
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        // Seven view ids fill bindings indices 28 to 34 directly. mapBindings() below depends on
        // this map and on an array size larger than 34.
        sViewIdMap.put(2131297486, 28);
        sViewIdMap.put(2131297496, 29);
        sViewIdMap.put(2131296380, 30);
        sViewIdMap.put(2131297489, 31);
        sViewIdMap.put(2131297610, 32);
        sViewIdMap.put(2131296711, 33);
        sViewIdMap.put(2131296345, 34);
    }
    /**
     * The -1 start value is replaced in the constructor before the first rebind is requested, so
     * the first pass sees bit 26 alone.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout container;
    /**
     * container, cardView4, iconView, secondaryIconView and secondaryCardView are read from
     * bindings 3, 4, 6, 7 and 8 in this class. Every other bound view is handed to the superclass
     * constructor.
     */
    public final MaterialCardView cardView4;
    public final ImageView iconView;
    public final ImageView secondaryIconView;
    public final MaterialCardView secondaryCardView;
    // listeners
    public final ClickHandler containerClickListener;
    public final ClickHandler cardClickListener;
    public final ClickHandler secondaryCardClickListener;
    public final ClickHandler tapAreaClickListener;

    public SessionCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings() walks the root once and returns a 35-slot array. Each cast in the private
        // constructor assumes the view at that index has that type, otherwise construction fails
        // with ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewIdMap));
    }
    private SessionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves slot 0, the only slot that updateRegistration() and
        // onFieldChange() use here.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[33]
            , (com.google.android.material.card.MaterialCardView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (com.google.android.material.card.MaterialCardView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            );
        // Clears the tags on these views once mapBindings() has placed them in the array.
        this.cardView.setTag(null);
        this.progressView.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.dividerView.setTag(null);
        this.topCardView.setTag(null);
        this.topIconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.container.setTag(null);
        this.cardView4 = (com.google.android.material.card.MaterialCardView) bindings[4];
        this.cardView4.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[6];
        this.iconView.setTag(null);
        this.secondaryIconView = (android.widget.ImageView) bindings[7];
        this.secondaryIconView.setTag(null);
        this.secondaryCardView = (com.google.android.material.card.MaterialCardView) bindings[8];
        this.secondaryCardView.setTag(null);
        this.topTextView.setTag(null);
        this.midCardView.setTag(null);
        this.midIconView.setTag(null);
        this.midTextView.setTag(null);
        this.lowCardView.setTag(null);
        this.lowIconView.setTag(null);
        this.lowTextView.setTag(null);
        this.extraCardView.setTag(null);
        this.extraIconView.setTag(null);
        this.footerCardView.setTag(null);
        this.footerIconView.setTag(null);
        this.bottomCardView.setTag(null);
        this.bottomIconView.setTag(null);
        this.lastCardView.setTag(null);
        this.lastIconView.setTag(null);
        setRootTag(root);
        // listeners
        cardClickListener = new ClickHandler(this, 2);
        containerClickListener = new ClickHandler(this, 1);
        secondaryCardClickListener = new ClickHandler(this, 3);
        tapAreaClickListener = new ClickHandler(this, 4);
        synchronized (this) {
            // 67108864 is 0x4000000, bit 26. Every mask tested in executeBindings() includes it, so the first
            // executeBindings() writes every view and attaches the click listeners, which later passes do not
            // repeat.
            mDirtyFlags = 67108864L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 26 alone rather than OR-ing it in. That is still a full pass: every view is
            // rewritten and the same four listeners are attached again.
            mDirtyFlags = 67108864L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flags under the same lock executeBindings() uses to swap them out, so a change raised while
        // executeBindings() runs still shows as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) { return true;}
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object item) {
        // Any other ListItem type throws ClassCastException here. A null passes the cast, and executeBindings()
        // then resets every view to its default.
        DashboardStatsItem ViewModel = (DashboardStatsItem) item;
        // Moves the slot-0 observation onto this item, so only the current item's field changes
        // reach onFieldChange().
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every field mask in executeBindings(), so replacing the item refreshes all
            // views, not only the changed ones.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
        // Returns true for every variableId, since variableId is never checked.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other localFieldId reports no change.
        if (localFieldId != 0) {
            return false;
        }
        DashboardStatsItem changedViewModel = (DashboardStatsItem) object;
        // fieldId 0 means the whole item changed and sets the same bit as K. Every other listed
        // fieldId sets a bit of its own. For example, fieldId 76 sets 0x200, which executeBindings() tests as
        // 0x4000201 to update progressView. An unlisted fieldId returns false and sets nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 58) {
            // fieldId 58 sets bit 1. Mask 0x4000003 then re-reads getMessage() into topTextView
            // and leaves every other view alone.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 64) {
            // fieldId 64 sets bit 2, which is hit by mask 0x4000005, so getName() is re-read into
            // midTextView.
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 66) {
            // fieldId 66 sets bit 3. Mask 0x4000009 re-reads isPinned() and shows or hides
            // cardView4.
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 74) {
            // fieldId 74 sets bit 4. Mask 0x4000011 re-reads isFlagged() and shows or hides
            // cardView.
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 10) {
            // fieldId 10 sets bit 5. Mask 0x4000021 re-reads getStat16() as the image resource for
            // iconView without touching its tint.
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // fieldId 8 sets bit 6. Mask 0x4000041 re-reads getExtraLabel() and hands it to
            // tintImageFromHex() for iconView.
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // fieldId 9 sets bit 7. Mask 0x4000081 re-reads getStat17() as secondaryIconView's
            // image resource.
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 33) {
            // fieldId 33 sets bit 8. Mask 0x4000101 re-reads getDayStreak() into lowTextView.
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 104) {
            // fieldId 104 sets bit 10. Mask 0x4000401 re-reads getTimeToday() into labelView.
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 44) {
            // fieldId 44 sets bit 11. Mask 0x4000801 re-reads getGoalToday() into valueView.
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 94) {
            // fieldId 94 sets bit 12. Mask 0x4001001 re-reads getStat15() as extraCardView's
            // stroke width.
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 95) {
            // fieldId 95 sets bit 13. Mask 0x4002001 re-reads getStat14() as extraIconView's
            // visibility.
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 59) {
            // fieldId 59 sets bit 14. Mask 0x4004001 re-reads getStat3() as midCardView's stroke
            // width.
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 60) {
            // fieldId 60 sets bit 15. Mask 0x4008001 re-reads getTodayMinutes() as midIconView's
            // visibility.
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 108) {
            // fieldId 108 sets bit 16. Mask 0x4010001 re-reads getStat5() as bottomCardView's
            // stroke width.
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 109) {
            // fieldId 109 sets bit 17. Mask 0x4020001 re-reads getStat4() as bottomIconView's
            // visibility.
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 115) {
            // fieldId 115 sets bit 18. Mask 0x4040001 re-reads getStat7() as lastCardView's stroke
            // width.
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 116) {
            // fieldId 116 sets bit 19. Mask 0x4080001 re-reads getStat6() as lastIconView's
            // visibility.
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 101) {
            // fieldId 101 sets bit 20. Mask 0x4100001 re-reads getStat9() as footerCardView's
            // stroke width.
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 102) {
            // fieldId 102 sets bit 21. Mask 0x4200001 re-reads getStat8() as footerIconView's
            // visibility.
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 42) {
            // fieldId 42 sets bit 22. Mask 0x4400001 re-reads getStat11() as topCardView's stroke
            // width.
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            // fieldId 43 sets bit 23. Mask 0x4800001 re-reads getStat10() as topIconView's
            // visibility.
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 80) {
            // fieldId 80 sets bit 24. 0x1000000 | 0x4000000 | 0x1 gives mask 0x5000001, which
            // re-reads getStat13() as lowCardView's stroke width.
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 81) {
            // fieldId 81 sets bit 25. Its mask, 0x6000001, re-reads getStat12() as lowIconView's
            // visibility.
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Example: onFieldChange(0, item, 64) leaves dirtyFlags at 0x4. Only the two 0x4000005
        // tests pass, so getName() is the one getter called and midTextView the one view written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardStatsItem viewModel = this.viewModel;
        // These defaults reach the views whenever the item is null: null text, progress 0, stroke
        // width 0, visibility 0, image resource 0 and a null tint string.
        int progressValue = 0;
        String iconTint = null;
        int footerStrokeWidth = 0;
        String lowText = null;
        int topIconVisibility = 0;
        int midStrokeWidth = 0;
        int footerIconVisibility = 0;
        int lastStrokeWidth = 0;
        int lowStrokeWidth = 0;
        int topStrokeWidth = 0;
        boolean cardView4Visible = false;
        int cardView4Visibility = 0;
        int midIconVisibility = 0;
        int bottomIconVisibility = 0;
        String topText = null;
        String midText = null;
        boolean cardVisible = false;
        int cardVisibility = 0;
        int bottomStrokeWidth = 0;
        int lowIconVisibility = 0;
        int extraIconVisibility = 0;
        int secondaryIconRes = 0;
        int lastIconVisibility = 0;
        int extraStrokeWidth = 0;
        int iconRes = 0;
        String labelText = null;
        String valueText = null;
        // 0x7ffffff covers bits 0 to 26, every bit the constructor or onFieldChange() can set. Each read below
        // uses the mask 0x4000000 | 0x1 | its own field bit, which is the same mask as the write
        // that uses the value.
        if ((dirtyFlags & 0x7ffffffL) != 0) {
                if ((dirtyFlags & 0x4000201L) != 0) {
                        if (viewModel != null) {
                            progressValue = viewModel.getStreak();
                        }
                }
                if ((dirtyFlags & 0x4000041L) != 0) {
                        if (viewModel != null) {
                            iconTint = viewModel.getExtraLabel();
                        }
                }
                if ((dirtyFlags & 0x4100001L) != 0) {
                        if (viewModel != null) {
                            footerStrokeWidth = viewModel.getStat9();
                        }
                }
                if ((dirtyFlags & 0x4000101L) != 0) {
                        if (viewModel != null) {
                            lowText = viewModel.getDayStreak();
                        }
                }
                // getStat10() and the other int visibility getters go straight to setVisibility(),
                // so they must return View.VISIBLE, INVISIBLE or GONE. Their null-item default 0
                // equals View.VISIBLE.
                if ((dirtyFlags & 0x4800001L) != 0) {
                        if (viewModel != null) {
                            topIconVisibility = viewModel.getStat10();
                        }
                }
                if ((dirtyFlags & 0x4004001L) != 0) {
                        if (viewModel != null) {
                            midStrokeWidth = viewModel.getStat3();
                        }
                }
                if ((dirtyFlags & 0x4200001L) != 0) {
                        if (viewModel != null) {
                            footerIconVisibility = viewModel.getStat8();
                        }
                }
                if ((dirtyFlags & 0x4040001L) != 0) {
                        if (viewModel != null) {
                            lastStrokeWidth = viewModel.getStat7();
                        }
                }
                if ((dirtyFlags & 0x5000001L) != 0) {
                        if (viewModel != null) {
                            lowStrokeWidth = viewModel.getStat13();
                        }
                }
                if ((dirtyFlags & 0x4400001L) != 0) {
                        if (viewModel != null) {
                            topStrokeWidth = viewModel.getStat11();
                        }
                }
                if ((dirtyFlags & 0x4000009L) != 0) {
                        if (viewModel != null) {
                            cardView4Visible = viewModel.isPinned();
                        }
                    if((dirtyFlags & 0x4000009L) != 0) {
                        if(cardView4Visible) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                    // A null item leaves cardView4Visible false, so cardView4 becomes GONE, unlike
                    // the int-driven views, which default to VISIBLE.
                    cardView4Visibility = cardView4Visible ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x4008001L) != 0) {
                        if (viewModel != null) {
                            midIconVisibility = viewModel.getTodayMinutes();
                        }
                }
                if ((dirtyFlags & 0x4020001L) != 0) {
                        if (viewModel != null) {
                            bottomIconVisibility = viewModel.getStat4();
                        }
                }
                if ((dirtyFlags & 0x4000003L) != 0) {
                        if (viewModel != null) {
                            topText = viewModel.getMessage();
                        }
                }
                if ((dirtyFlags & 0x4000005L) != 0) {
                        if (viewModel != null) {
                            midText = viewModel.getName();
                        }
                }
                if ((dirtyFlags & 0x4000011L) != 0) {
                        if (viewModel != null) {
                            cardVisible = viewModel.isFlagged();
                        }
                    if((dirtyFlags & 0x4000011L) != 0) {
                        if(cardVisible) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    // isFlagged() follows the same rule for cardView: true shows it, and false or
                    // a null item gives GONE.
                    cardVisibility = cardVisible ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x4010001L) != 0) {
                        if (viewModel != null) {
                            bottomStrokeWidth = viewModel.getStat5();
                        }
                }
                if ((dirtyFlags & 0x6000001L) != 0) {
                        if (viewModel != null) {
                            lowIconVisibility = viewModel.getStat12();
                        }
                }
                if ((dirtyFlags & 0x4002001L) != 0) {
                        if (viewModel != null) {
                            extraIconVisibility = viewModel.getStat14();
                        }
                }
                if ((dirtyFlags & 0x4000081L) != 0) {
                        if (viewModel != null) {
                            secondaryIconRes = viewModel.getStat17();
                        }
                }
                if ((dirtyFlags & 0x4080001L) != 0) {
                        if (viewModel != null) {
                            lastIconVisibility = viewModel.getStat6();
                        }
                }
                if ((dirtyFlags & 0x4001001L) != 0) {
                        if (viewModel != null) {
                            extraStrokeWidth = viewModel.getStat15();
                        }
                }
                if ((dirtyFlags & 0x4000021L) != 0) {
                        if (viewModel != null) {
                            iconRes = viewModel.getStat16();
                        }
                }
                if ((dirtyFlags & 0x4000401L) != 0) {
                        if (viewModel != null) {
                            labelText = viewModel.getTimeToday();
                        }
                }
                if ((dirtyFlags & 0x4000801L) != 0) {
                        if (viewModel != null) {
                            valueText = viewModel.getGoalToday();
                        }
                }
        }
        // Only bit 26 attaches listeners. Replacing the item through bit 0 needs no new
        // attachment, because each handler reads this.viewModel when clicked.
        if ((dirtyFlags & 0x4000000L) != 0) {
            this.cardView.setOnClickListener(this.cardClickListener);
            this.dividerView.setOnClickListener(this.tapAreaClickListener);
            this.container.setOnClickListener(this.containerClickListener);
            this.secondaryCardView.setOnClickListener(this.secondaryCardClickListener);
        }
        if ((dirtyFlags & 0x4000011L) != 0) {
            this.cardView.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0x4000201L) != 0) {
            // getStreak() is passed to setProgress() unscaled, so its units must match the
            // indicator's maximum.
            this.progressView.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x4000401L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, labelText);
        }
        if ((dirtyFlags & 0x4000801L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, valueText);
        }
        if ((dirtyFlags & 0x4400001L) != 0) {
            // Stroke widths from the getters go to setStrokeWidth() unconverted, so
            // MaterialCardView takes them as pixels.
            this.topCardView.setStrokeWidth(topStrokeWidth);
        }
        if ((dirtyFlags & 0x4800001L) != 0) {
            this.topIconView.setVisibility(topIconVisibility);
        }
        if ((dirtyFlags & 0x4000009L) != 0) {
            this.cardView4.setVisibility(cardView4Visibility);
        }
        if ((dirtyFlags & 0x4000021L) != 0) {
            // iconView gets two writes from separate bits: bit 5 picks the image resource and bit
            // 6 the hex tint. When both are dirty, the resource is set before the tint.
            ViewBindingsKt.setImageFromResource(this.iconView, iconRes);
        }
        if ((dirtyFlags & 0x4000041L) != 0) {
            ViewBindingsKt.tintImageFromHex(this.iconView, iconTint);
        }
        if ((dirtyFlags & 0x4000081L) != 0) {
            ViewBindingsKt.setImageFromResource(this.secondaryIconView, secondaryIconRes);
        }
        if ((dirtyFlags & 0x4000003L) != 0) {
            TextViewBindingAdapter.setText(this.topTextView, topText);
        }
        if ((dirtyFlags & 0x4004001L) != 0) {
            this.midCardView.setStrokeWidth(midStrokeWidth);
        }
        if ((dirtyFlags & 0x4008001L) != 0) {
            this.midIconView.setVisibility(midIconVisibility);
        }
        if ((dirtyFlags & 0x4000005L) != 0) {
            TextViewBindingAdapter.setText(this.midTextView, midText);
        }
        if ((dirtyFlags & 0x5000001L) != 0) {
            this.lowCardView.setStrokeWidth(lowStrokeWidth);
        }
        if ((dirtyFlags & 0x6000001L) != 0) {
            this.lowIconView.setVisibility(lowIconVisibility);
        }
        if ((dirtyFlags & 0x4000101L) != 0) {
            TextViewBindingAdapter.setText(this.lowTextView, lowText);
        }
        if ((dirtyFlags & 0x4001001L) != 0) {
            this.extraCardView.setStrokeWidth(extraStrokeWidth);
        }
        if ((dirtyFlags & 0x4002001L) != 0) {
            this.extraIconView.setVisibility(extraIconVisibility);
        }
        if ((dirtyFlags & 0x4100001L) != 0) {
            this.footerCardView.setStrokeWidth(footerStrokeWidth);
        }
        if ((dirtyFlags & 0x4200001L) != 0) {
            this.footerIconView.setVisibility(footerIconVisibility);
        }
        if ((dirtyFlags & 0x4010001L) != 0) {
            this.bottomCardView.setStrokeWidth(bottomStrokeWidth);
        }
        if ((dirtyFlags & 0x4020001L) != 0) {
            this.bottomIconView.setVisibility(bottomIconVisibility);
        }
        if ((dirtyFlags & 0x4040001L) != 0) {
            this.lastCardView.setStrokeWidth(lastStrokeWidth);
        }
        if ((dirtyFlags & 0x4080001L) != 0) {
            this.lastIconView.setVisibility(lastIconVisibility);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // callbackArg_0 is the id the ClickHandler was built with. Each case reads this.viewModel
        // at click time, so a null item, a null callback or an id outside 1 to 4 runs no item
        // callback.
        switch(callbackArg_0) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                DashboardStatsItem viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.getClass();
                }
                break;
            }
            case 2: {
                boolean viewModelOnSelectJavaLangObjectNull = false;
                Function1<? super DashboardStatsItem, Unit> viewModelOnSelect = null;
                boolean viewModelJavaLangObjectNull = false;
                DashboardStatsItem viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // onSelect receives the item itself, while onTap and onLongTap take no
                    // argument.
                    viewModelOnSelect = viewModel.getOnSelect();

                    viewModelOnSelectJavaLangObjectNull = (viewModelOnSelect) != (null);
                    if (viewModelOnSelectJavaLangObjectNull) {
                        viewModelOnSelect.invoke(viewModel);
                    }
                }
                break;
            }
            case 3: {
                boolean viewModelOnLongTapJavaLangObjectNull = false;
                Function0<Unit> viewModelOnLongTap = null;
                boolean viewModelJavaLangObjectNull = false;
                DashboardStatsItem viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 3 is secondaryCardView's click handler, so a plain click on that card
                    // runs onLongTap.
                    viewModelOnLongTap = viewModel.getOnLongTap();

                    viewModelOnLongTapJavaLangObjectNull = (viewModelOnLongTap) != (null);
                    if (viewModelOnLongTapJavaLangObjectNull) {
                        viewModelOnLongTap.invoke();
                    }
                }
                break;
            }
            case 4: {
                boolean viewModelOnTapJavaLangObjectNull = false;
                Function0<Unit> viewModelOnTap = null;
                boolean viewModelJavaLangObjectNull = false;
                DashboardStatsItem viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // dividerView, the tap area over the goal, runs onTap, while cardView runs onSelect instead.
                    viewModelOnTap = viewModel.getOnTap();

                    viewModelOnTapJavaLangObjectNull = (viewModelOnTap) != (null);
                    if (viewModelOnTapJavaLangObjectNull) {
                        viewModelOnTap.invoke();
                    }
                }
                break;
            }
        }
    }
}
