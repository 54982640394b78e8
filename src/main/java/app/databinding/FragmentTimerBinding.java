/*
 * Connects the timer screen's view tree to an FLPTimerFragViewModel. Values from the model's
 * LiveData fields and plain getters become text, visibility, progress, selection, enabled state
 * and icon tint on the views. Views come from a 43-slot array built by mapBindings, the model
 * arrives through setViewModel, and each observed LiveData is registered in a numbered slot whose
 * changes come back through onFieldChange. Those callbacks and setViewModel only set bits in
 * mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes and clears
 * the bits, recomputes only the values whose bits are set, and writes only the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.FLPTimerFragViewModel;
import com.evnelio.app.viewmodel.ListItem;

/**
 * Most of the view fields used below (breakIcon, cycleProgress, pauseButton and the rest) are
 * inherited and are filled by the super constructor call in the private constructor, in the order
 * of the array slots passed there.
 */
public class FragmentTimerBinding extends TimerFragmentBinding {

    /**
     * Passed to mapBindings together with the root view. Each value is the slot in the resulting
     * bindings array where the matched view is stored, so these 19 entries fill slots 24 through
     * 42.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        sViewsWithIds.put(2131296528, 24);
        sViewsWithIds.put(2131297188, 25);
        sViewsWithIds.put(2131296369, 26);
        sViewsWithIds.put(2131296529, 27);
        sViewsWithIds.put(2131297246, 28);
        sViewsWithIds.put(2131296370, 29);
        sViewsWithIds.put(2131297417, 30);
        sViewsWithIds.put(2131297596, 31);
        sViewsWithIds.put(2131296718, 32);
        sViewsWithIds.put(2131297039, 33);
        sViewsWithIds.put(2131296776, 34);
        sViewsWithIds.put(2131297689, 35);
        sViewsWithIds.put(2131297010, 36);
        sViewsWithIds.put(2131296760, 37);
        sViewsWithIds.put(2131296761, 38);
        sViewsWithIds.put(2131297339, 39);
        sViewsWithIds.put(2131297340, 40);
        sViewsWithIds.put(2131297242, 41);
        sViewsWithIds.put(2131297133, 42);
    }

    // Bits 0-19 track the observed LiveData fields, bit 20 the view model itself.
    public long mDirtyFlags = -1L;
    /**
     * These three views are declared here rather than inherited. The private constructor assigns
     * them from slots 15, 5 and 9, and executeBindings writes the hint text, subtitle text and
     * badge visibility into them.
     */
    public final TextView hintView;
    public final TextView subtitleView;
    public final ImageView badgeView;

    /**
     * Builds the bindings array with 43 slots, indexes 0 to 42, which is the highest slot the
     * private constructor reads. It then hands the array to the private constructor that does the
     * real setup.
     */
    public FragmentTimerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 43, null, sViewsWithIds));
    }

    /**
     * Reports every variable id as not handled, so the view model can only be supplied through
     * setViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, Object item) {
        return false;
    }

    /**
     * Sets bit 20 (0x100000), which is part of every section mask of the form 0x3xxxxx in
     * executeBindings. The next pass therefore reloads every value and re-registers every LiveData
     * slot against the new model. The field itself is assigned outside the lock; only the flag
     * update is synchronized.
     */
    @Override
    public final void setViewModel(FLPTimerFragViewModel viewModel) {
        this.fragmentViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    /**
     * localFieldId is the slot number the LiveData was given in updateLiveDataRegistration, and
     * slot n marks bit 1<<n. For example, slot 6 (progress) sets 0x40. Returning true tells the
     * base class that something changed so it schedules a rebind; unknown slots return false and
     * cause no work.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0 : {
                return onChangeLabelVisibility(fieldId);
            }
            case 1 : {
                return onChangeShowStatusIcon(fieldId);
            }
            case 2 : {
                return onChangeTitle(fieldId);
            }
            case 3 : {
                return onChangeIsRunning(fieldId);
            }
            case 4 : {
                return onChangeHintText(fieldId);
            }
            case 5 : {
                return onChangeToggleSelected(fieldId);
            }
            case 6 : {
                return onChangeProgress(fieldId);
            }
            case 7 : {
                return onChangeShowSecondaryCard(fieldId);
            }
            case 8 : {
                return onChangeIconColorRes(fieldId);
            }
            case 9 : {
                return onChangeLabel(fieldId);
            }
            case 10 : {
                return onChangeStatusLabel(fieldId);
            }
            case 11 : {
                return onChangeStartButtonVisibility(fieldId);
            }
            case 12 : {
                return onChangeCycleMode(fieldId);
            }
            case 13 : {
                return onChangeTimeVisibility(fieldId);
            }
            case 14 : {
                return onChangeActionEnabled(fieldId);
            }
            case 15 : {
                return onChangeShowPrimaryCard(fieldId);
            }
            case 16 : {
                return onChangeStartButtonText(fieldId);
            }
            case 17 : {
                return onChangeIconVisibility(fieldId);
            }
            case 18 : {
                return onChangeInfoCardVisibility(fieldId);
            }
            case 19 : {
                // Slot 19 is handled inline instead of by a helper but follows the same rule.
                // 1<<19 is 0x80000, the bit that gates the next-phase label written into timeText.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return false;
        }
    }
    /**
     * Each handler counts only fieldId 0, the whole-value change that a LiveData observer reports,
     * and ignores any other id. Setting the bit and returning inside the lock keeps the flag
     * update atomic with respect to executeBindings taking the flags.
     */
    public final boolean onChangeLabelVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeShowStatusIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeIsRunning(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeHintText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeToggleSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeProgress(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeShowSecondaryCard(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeIconColorRes(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeStatusLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x800 (slot 11) belongs to the skip-visibility LiveData. executeBindings groups it with
     * the cycle-mode bit in the 0x301800 mask because pauseButton visibility depends on both.
     */
    public final boolean onChangeStartButtonVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x1000 drives cycleProgress and stateText visibility on its own, and it also takes part
     * in the pauseButton visibility together with 0x800.
     */
    public final boolean onChangeCycleMode(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeTimeVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeActionEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeShowPrimaryCard(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeStartButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeIconVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeInfoCardVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                    return true;
            }
        }
        return false;
    }

    /**
     * The 20 passed to super matches the number of LiveData slots, 0 through 19, that
     * onFieldChange and executeBindings use. Each cast must match the view actually found at that
     * array slot; a layout whose view type differs at a slot makes this constructor throw
     * ClassCastException.
     */
    private FragmentTimerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[27]
            , (com.evnelio.app.view.CycleProgressView) bindings[8]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[36]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[33]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[41]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageButton) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (android.widget.TextView) bindings[35]
            );
        // Clears the tags the views carried in the layout now that mapBindings has placed them in
        // the array, so the views don't keep those tags after binding.
        this.breakIcon.setTag(null);
        this.cycleProgress.setTag(null);
        this.progressIndicator.setTag(null);
        this.stateText.setTag(null);
        this.durationCard.setTag(null);
        this.modeCard.setTag(null);
        this.tagCard.setTag(null);
        this.taskCard.setTag(null);
        this.hintView = (android.widget.TextView) bindings[15];
        this.hintView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.badgeView = (android.widget.ImageView) bindings[9];
        this.badgeView.setTag(null);
        this.titleText.setTag(null);
        this.tagLayout.setTag(null);
        this.tagButton.setTag(null);
        this.taskText.setTag(null);
        this.parent.setTag(null);
        this.modeLayout.setTag(null);
        this.modeText.setTag(null);
        this.modeIcon.setTag(null);
        this.timeText.setTag(null);
        this.durationLayout.setTag(null);
        this.pauseButton.setTag(null);
        this.lockIcon.setTag(null);
        this.focusButton.setTag(null);
        // Associates this binding with the root view so the root can be used to look the binding
        // up again later.
        setRootTag(root);
        // Assigns rather than ORs bit 21 (0x200000). Like bit 20, this bit is in every section
        // mask, so the first pass computes and writes every view.
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Overwrites any pending bits with bit 21 alone. No information is lost, because that bit
     * already selects every section and every view write.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set, including bits left by setViewModel,
     * invalidateAll or a LiveData change that no pass has consumed yet.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * The flags are copied and zeroed in one locked step. A LiveData change that arrives while the
     * pass runs sets fresh bits and schedules another pass instead of being wiped out.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so the whole pass uses one model. When it is null, every section falls back to
        // null text, visibility 0 or false, and each slot is registered with no LiveData to
        // observe.
        FLPTimerFragViewModel viewModel = this.fragmentViewModel;
        Integer startButtonVisibilityValue = null;
        String statusLabel;
        boolean cycleMode;
        int progress;
        int iconColor;
        String startButtonText;
        int labelVisibility;
        int cycleProgressVisibility;
        String headerLabel;
        int iconVisibility;
        String hintText;
        boolean actionEnabled;
        String title;
        int badgeVisibility;
        int tertiaryCardVisibility;
        String subtitleLabel;
        int secondaryCardVisibility;
        int timeVisibility;
        boolean toggleSelected;
        String timeLabel;
        int infoCardVisibility;
        int headerVisibility;
        String label;
        int statusIconVisibility;
        int primaryCardVisibility;
        int optionsVisibility;
        int controlsVisibility;
        // 0x3fffff covers bits 0 to 21, which are all the slot bits plus the model and
        // full-refresh bits. If none of them is set, every value takes its default, and the write
        // guards below skip those views anyway.
        if ((0x3fffffL & dirtyFlags) != 0L) {
            // These three come from plain getters, not LiveData, so nothing observes them. They
            // are refreshed only when bit 20 or 21 is set, that is after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0x300000L) != 0L && viewModel != null) {
                headerLabel = viewModel.getTimerText();
                subtitleLabel = viewModel.getTagLabel();
                badgeVisibility = viewModel.getStopwatchVisibility();
            } else {
                badgeVisibility = 0;
                headerLabel = null;
                subtitleLabel = null;
            }
            if ((dirtyFlags & 0x300001L) != 0L) {
                androidx.lifecycle.LiveData labelVisibilityData;
                if (viewModel != null) {
                    labelVisibilityData = viewModel.getLiveVisibility();
                } else {
                    labelVisibilityData = null;
                }
                updateLiveDataRegistration(0, labelVisibilityData);
                // safeUnbox turns a null LiveData value into 0, so a slot with no value yet leaves
                // taskText visible (View.VISIBLE is 0).
                labelVisibility = androidx.databinding.ViewDataBinding.safeUnbox(labelVisibilityData != null ? (Integer) labelVisibilityData.getValue() : null);
            } else {
                labelVisibility = 0;
            }
            long statusIconFlags = dirtyFlags & 0x300002L;
            if (statusIconFlags != 0L) {
                androidx.lifecycle.LiveData showStatusIconData;
                if (viewModel != null) {
                    showStatusIconData = viewModel.getBreakFlag();
                } else {
                    showStatusIconData = null;
                }
                updateLiveDataRegistration(1, showStatusIconData);
                boolean showStatusIcon = androidx.databinding.ViewDataBinding.safeUnbox(showStatusIconData != null ? (Boolean) showStatusIconData.getValue() : null);
                if (statusIconFlags != 0L) {
                    dirtyFlags |= showStatusIcon ? 134217728L : 67108864L;
                }
                // true maps to VISIBLE (0) and false to GONE (8). A null Boolean unboxes to false,
                // so modeIcon stays hidden until the LiveData holds true.
                if (!showStatusIcon) {
                    statusIconVisibility = 8;
                } else {
                    statusIconVisibility = 0;
                }
            } else {
                statusIconVisibility = 0;
            }
            if ((dirtyFlags & 0x300004L) != 0L) {
                androidx.lifecycle.LiveData titleData;
                if (viewModel != null) {
                    titleData = null /* no title source in FLPTimerFragViewModel */;
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(2, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            long runningFlags = dirtyFlags & 0x300008L;
            if (runningFlags != 0L) {
                androidx.lifecycle.LiveData isRunningData;
                if (viewModel != null) {
                    // The value read from isPaused is stored as running. When it is true, taskCard
                    // becomes INVISIBLE (4) and keeps its space, tagLayout and modeLayout are
                    // GONE, and durationLayout is VISIBLE. When it is false or null, the first
                    // three are visible and durationLayout is GONE.
                    isRunningData = viewModel.isPaused();
                } else {
                    isRunningData = null;
                }
                updateLiveDataRegistration(3, isRunningData);
                boolean running = androidx.databinding.ViewDataBinding.safeUnbox(isRunningData != null ? (Boolean) isRunningData.getValue() : null);
                if (runningFlags != 0L) {
                    dirtyFlags |= running ? 551911686144L : 275955843072L;
                }
                if (running) {
                    tertiaryCardVisibility = 4;
                } else {
                    tertiaryCardVisibility = 0;
                }
                if (running) {
                    controlsVisibility = 8;
                } else {
                    controlsVisibility = 0;
                }
                // Unlike the two results above, this one is computed in the opposite sense, so
                // durationLayout shows exactly when tagLayout and modeLayout are hidden.
                optionsVisibility = running ? 0 : 8;
            } else {
                optionsVisibility = 0;
                tertiaryCardVisibility = 0;
                controlsVisibility = 0;
            }
            if ((dirtyFlags & 0x300010L) != 0L) {
                androidx.lifecycle.LiveData hintTextData;
                if (viewModel != null) {
                    hintTextData = viewModel.getTipText();
                } else {
                    hintTextData = null;
                }
                updateLiveDataRegistration(4, hintTextData);
                if (hintTextData != null) {
                    hintText = (String) hintTextData.getValue();
                } else {
                    hintText = null;
                }
            } else {
                hintText = null;
            }
            if ((dirtyFlags & 0x300020L) != 0L) {
                androidx.lifecycle.LiveData toggleSelectedData;
                if (viewModel != null) {
                    toggleSelectedData = viewModel.isMultitasking();
                } else {
                    toggleSelectedData = null;
                }
                updateLiveDataRegistration(5, toggleSelectedData);
                toggleSelected = androidx.databinding.ViewDataBinding.safeUnbox(toggleSelectedData != null ? (Boolean) toggleSelectedData.getValue() : null);
            } else {
                toggleSelected = false;
            }
            if ((dirtyFlags & 0x300040L) != 0L) {
                androidx.lifecycle.LiveData progressData;
                if (viewModel != null) {
                    progressData = viewModel.progress;
                } else {
                    progressData = null;
                }
                updateLiveDataRegistration(6, progressData);
                // A null progress value unboxes to 0, so the indicator shows empty progress rather
                // than keeping the old value.
                progress = androidx.databinding.ViewDataBinding.safeUnbox(progressData != null ? (Integer) progressData.getValue() : null);
            } else {
                progress = 0;
            }
            long secondaryCardFlags = dirtyFlags & 0x300080L;
            if (secondaryCardFlags != 0L) {
                androidx.lifecycle.LiveData showSecondaryCardData;
                if (viewModel != null) {
                    showSecondaryCardData = viewModel.getNotificationPrompt();
                } else {
                    showSecondaryCardData = null;
                }
                updateLiveDataRegistration(7, showSecondaryCardData);
                boolean showSecondaryCard = androidx.databinding.ViewDataBinding.safeUnbox(showSecondaryCardData != null ? (Boolean) showSecondaryCardData.getValue() : null);
                if (secondaryCardFlags != 0L) {
                    dirtyFlags |= showSecondaryCard ? 34359738368L : 17179869184L;
                }
                // Same mapping as the status icon: tagCard is VISIBLE only when the LiveData holds
                // true; false or null hides it with GONE.
                if (!showSecondaryCard) {
                    secondaryCardVisibility = 8;
                } else {
                    secondaryCardVisibility = 0;
                }
            } else {
                secondaryCardVisibility = 0;
            }
            if ((dirtyFlags & 0x300100L) != 0L) {
                androidx.lifecycle.LiveData iconColorResData;
                if (viewModel != null) {
                    iconColorResData = viewModel.getTagThemeColor();
                } else {
                    iconColorResData = null;
                }
                updateLiveDataRegistration(8, iconColorResData);
                int iconColorRes = androidx.databinding.ViewDataBinding.safeUnbox(iconColorResData != null ? (Integer) iconColorResData.getValue() : null);
                // A color resource id of 0, which includes a null LiveData value, skips the lookup
                // and passes 0 as the tint. Any other id is resolved through Context.getColor,
                // which throws Resources.NotFoundException for an id that is not a color resource.
                iconColor = iconColorRes != 0 ? getRoot().getContext().getColor(iconColorRes) : 0;
            } else {
                iconColor = 0;
            }
            if ((dirtyFlags & 0x300200L) != 0L) {
                androidx.lifecycle.LiveData labelData;
                if (viewModel != null) {
                    labelData = viewModel.getStudyingNowText();
                } else {
                    labelData = null;
                }
                updateLiveDataRegistration(9, labelData);
                if (labelData != null) {
                    label = (String) labelData.getValue();
                } else {
                    label = null;
                }
            } else {
                label = null;
            }
            if ((dirtyFlags & 0x300400L) != 0L) {
                androidx.lifecycle.LiveData statusLabelData;
                if (viewModel != null) {
                    statusLabelData = viewModel.getStatusText();
                } else {
                    statusLabelData = null;
                }
                updateLiveDataRegistration(10, statusLabelData);
                if (statusLabelData != null) {
                    statusLabel = (String) statusLabelData.getValue();
                } else {
                    statusLabel = null;
                }
            } else {
                statusLabel = null;
            }
            // The mask includes 0x800 as well as 0x1000, so a change in skip visibility also
            // re-reads the cycle mode that decides whether that visibility is used at all.
            if ((dirtyFlags & 0x301800L) != 0L) {
                androidx.lifecycle.LiveData cycleModeData;
                if (viewModel != null) {
                    cycleModeData = viewModel.getPomodoroVisibility();
                } else {
                    cycleModeData = null;
                }
                updateLiveDataRegistration(12, cycleModeData);
                cycleMode = androidx.databinding.ViewDataBinding.safeUnbox(cycleModeData != null ? (Boolean) cycleModeData.getValue() : null);
                if ((dirtyFlags & 0x301000L) != 0L) {
                    dirtyFlags |= cycleMode ? 570425344L : 285212672L;
                }
                // Bit 33 (0x200000000) is set only when cycle mode is true, and the check below
                // reads it to decide whether to load skip visibility. So skip visibility is
                // fetched only in passes where cycle mode holds true.
                if ((dirtyFlags & 0x301800L) != 0L) {
                    if (cycleMode) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                // cycleProgress and stateText visibility are recomputed only when the cycle-mode
                // bit itself or bit 20 or 21 is set. When only slot 11 changed, the placeholder 0
                // values are not applied, because the write that uses them is gated by the same
                // 0x301000 mask.
                if ((dirtyFlags & 0x301000L) != 0L) {
                    if (cycleMode) {
                        // In cycle mode the cycle progress view shows and stateText is GONE;
                        // otherwise the reverse. The two views never show at the same time.
                        cycleProgressVisibility = 0;
                    } else {
                        cycleProgressVisibility = 8;
                    }
                    if (cycleMode) {
                        headerVisibility = 8;
                    } else {
                        headerVisibility = 0;
                    }
                } else {
                    cycleProgressVisibility = 0;
                    headerVisibility = 0;
                }
            } else {
                cycleMode = false;
                cycleProgressVisibility = 0;
                headerVisibility = 0;
            }
            if ((dirtyFlags & 0x302000L) != 0L) {
                androidx.lifecycle.LiveData timeVisibilityData;
                if (viewModel != null) {
                    timeVisibilityData = viewModel.getBreakVisibility();
                } else {
                    timeVisibilityData = null;
                }
                updateLiveDataRegistration(13, timeVisibilityData);
                // Visibility values are passed straight to setVisibility, so the LiveData is
                // expected to hold 0, 4 or 8. A null value unboxes to 0 and leaves timeText
                // visible.
                timeVisibility = androidx.databinding.ViewDataBinding.safeUnbox(timeVisibilityData != null ? (Integer) timeVisibilityData.getValue() : null);
            } else {
                timeVisibility = 0;
            }
            if ((dirtyFlags & 0x304000L) != 0L) {
                androidx.lifecycle.LiveData actionEnabledData;
                if (viewModel != null) {
                    actionEnabledData = viewModel.getWhitelistEnabled();
                } else {
                    actionEnabledData = null;
                }
                updateLiveDataRegistration(14, actionEnabledData);
                // A null enabled value unboxes to false, so focusButton stays disabled until the
                // LiveData delivers true.
                actionEnabled = androidx.databinding.ViewDataBinding.safeUnbox(actionEnabledData != null ? (Boolean) actionEnabledData.getValue() : null);
            } else {
                actionEnabled = false;
            }
            long primaryCardFlags = dirtyFlags & 0x308000L;
            if (primaryCardFlags != 0L) {
                androidx.lifecycle.LiveData showPrimaryCardData;
                if (viewModel != null) {
                    showPrimaryCardData = viewModel.getTutorialShown();
                } else {
                    showPrimaryCardData = null;
                }
                updateLiveDataRegistration(15, showPrimaryCardData);
                boolean showPrimaryCard = androidx.databinding.ViewDataBinding.safeUnbox(showPrimaryCardData != null ? (Boolean) showPrimaryCardData.getValue() : null);
                if (primaryCardFlags != 0L) {
                    dirtyFlags |= showPrimaryCard ? 137438953472L : 68719476736L;
                }
                // modeCard shows only when the tutorial LiveData holds true; false or null hides
                // it with GONE.
                if (!showPrimaryCard) {
                    primaryCardVisibility = 8;
                } else {
                    primaryCardVisibility = 0;
                }
            } else {
                primaryCardVisibility = 0;
            }
            if ((dirtyFlags & 0x310000L) != 0L) {
                androidx.lifecycle.LiveData startButtonTextData;
                if (viewModel != null) {
                    startButtonTextData = viewModel.getSkipLabel();
                } else {
                    startButtonTextData = null;
                }
                updateLiveDataRegistration(16, startButtonTextData);
                if (startButtonTextData != null) {
                    startButtonText = (String) startButtonTextData.getValue();
                } else {
                    startButtonText = null;
                }
            } else {
                startButtonText = null;
            }
            if ((dirtyFlags & 0x320000L) != 0L) {
                androidx.lifecycle.LiveData iconVisibilityData;
                if (viewModel != null) {
                    iconVisibilityData = viewModel.getBreakBadgeVisibility();
                } else {
                    iconVisibilityData = null;
                }
                updateLiveDataRegistration(17, iconVisibilityData);
                iconVisibility = androidx.databinding.ViewDataBinding.safeUnbox(iconVisibilityData != null ? (Integer) iconVisibilityData.getValue() : null);
            } else {
                iconVisibility = 0;
            }
            if ((dirtyFlags & 0x340000L) != 0L) {
                androidx.lifecycle.LiveData infoCardVisibilityData;
                if (viewModel != null) {
                    infoCardVisibilityData = viewModel.getLiveRoomVisibility();
                } else {
                    infoCardVisibilityData = null;
                }
                updateLiveDataRegistration(18, infoCardVisibilityData);
                // The raw visibility int goes to durationCard; a missing value gives 0 and shows
                // the card.
                infoCardVisibility = androidx.databinding.ViewDataBinding.safeUnbox(infoCardVisibilityData != null ? (Integer) infoCardVisibilityData.getValue() : null);
            } else {
                infoCardVisibility = 0;
            }
            if ((dirtyFlags & 0x380000L) != 0L) {
                androidx.lifecycle.LiveData timeLabelData;
                if (viewModel != null) {
                    timeLabelData = viewModel.getNextPhaseLabel();
                } else {
                    timeLabelData = null;
                }
                updateLiveDataRegistration(19, timeLabelData);
                if (timeLabelData != null) {
                    timeLabel = (String) timeLabelData.getValue();
                } else {
                    timeLabel = null;
                }
            } else {
                timeLabel = null;
            }
        } else {
            subtitleLabel = null;
            headerLabel = null;
            startButtonText = null;
            timeLabel = null;
            statusLabel = null;
            label = null;
            title = null;
            hintText = null;
            headerVisibility = 0;
            iconVisibility = 0;
            progress = 0;
            infoCardVisibility = 0;
            primaryCardVisibility = 0;
            secondaryCardVisibility = 0;
            controlsVisibility = 0;
            cycleProgressVisibility = 0;
            badgeVisibility = 0;
            tertiaryCardVisibility = 0;
            actionEnabled = false;
            timeVisibility = 0;
            statusIconVisibility = 0;
            cycleMode = false;
            labelVisibility = 0;
            toggleSelected = false;
            optionsVisibility = 0;
            iconColor = 0;
        }
        // Slot 11 is registered or refreshed only in passes where cycle mode was read as true.
        // When cycle mode is false, startButtonVisibilityValue stays null, and the line computing
        // startTimerVisibility does not use it.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            androidx.lifecycle.LiveData startButtonVisibilityData;
            if (viewModel != null) {
                startButtonVisibilityData = viewModel.getSkipVisibility();
            } else {
                startButtonVisibilityData = null;
            }
            updateLiveDataRegistration(11, startButtonVisibilityData);
            if (startButtonVisibilityData != null) {
                startButtonVisibilityValue = (Integer) startButtonVisibilityData.getValue();
            }
        }
        long startButtonFlags = dirtyFlags & 0x301800L;
        int startTimerVisibility;
        if (startButtonFlags != 0L) {
            // Example: with cycle mode true and skip visibility holding 4, pauseButton becomes
            // INVISIBLE. With cycle mode true and no value yet, null unboxes to 0 and the button
            // is VISIBLE. With cycle mode false, it is GONE (8) whatever skip visibility holds.
            startTimerVisibility = cycleMode ? androidx.databinding.ViewDataBinding.safeUnbox(startButtonVisibilityValue) : 8;
        } else {
            startTimerVisibility = 0;
        }
        // Each write uses the same mask as the section that computed its value. The defaults
        // assigned in skipped sections therefore never reach a view, and only views whose source
        // changed are touched.
        if ((dirtyFlags & 0x320000L) != 0L) {
            this.breakIcon.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x301000L) != 0L) {
            this.cycleProgress.setVisibility(cycleProgressVisibility);
            this.stateText.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x300040L) != 0L) {
            this.progressIndicator.setProgress(progress);
        }
        if ((dirtyFlags & 0x300000L) != 0L) {
            // stateText gets its text from the plain getter here, while its visibility comes from
            // cycle mode, so the text can be set while the view is hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, headerLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleLabel);
            this.badgeView.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x340000L) != 0L) {
            this.durationCard.setVisibility(infoCardVisibility);
        }
        if ((dirtyFlags & 0x308000L) != 0L) {
            this.modeCard.setVisibility(primaryCardVisibility);
        }
        if ((dirtyFlags & 0x300080L) != 0L) {
            this.tagCard.setVisibility(secondaryCardVisibility);
        }
        // One paused value drives four views, so these writes share the slot 3 mask and always
        // change together.
        if ((dirtyFlags & 0x300008L) != 0L) {
            this.taskCard.setVisibility(tertiaryCardVisibility);
            this.tagLayout.setVisibility(controlsVisibility);
            this.modeLayout.setVisibility(controlsVisibility);
            this.durationLayout.setVisibility(optionsVisibility);
        }
        if ((dirtyFlags & 0x300010L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, hintText);
        }
        if ((dirtyFlags & 0x300004L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x300020L) != 0L) {
            this.tagButton.setSelected(toggleSelected);
        }
        // taskText takes its visibility from slot 0 and its text from slot 9. Either can change
        // without the other being rewritten.
        if ((dirtyFlags & 0x300001L) != 0L) {
            this.taskText.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0x300200L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskText, label);
        }
        if ((dirtyFlags & 0x300400L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modeText, statusLabel);
        }
        if ((dirtyFlags & 0x300002L) != 0L) {
            this.modeIcon.setVisibility(statusIconVisibility);
        }
        // timeText likewise splits visibility (slot 13) and text (slot 19) across two independent
        // masks.
        if ((dirtyFlags & 0x302000L) != 0L) {
            this.timeText.setVisibility(timeVisibility);
        }
        if ((dirtyFlags & 0x380000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeLabel);
        }
        // Uses the combined 0x301800 mask, so pauseButton visibility is rewritten whenever cycle
        // mode, skip visibility, the model or the full-refresh bit changes.
        if (startButtonFlags != 0L) {
            this.pauseButton.setVisibility(startTimerVisibility);
        }
        if ((dirtyFlags & 0x310000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pauseButton, startButtonText);
        }
        if ((dirtyFlags & 0x300100L) != 0L) {
            // Receives the already-resolved color int, or 0 when the model supplied no color
            // resource.
            ViewBindingsKt.tintImage(this.lockIcon, iconColor);
        }
        if ((dirtyFlags & 0x304000L) != 0L) {
            this.focusButton.setEnabled(actionEnabled);
        }
    }
}
