/*
 * Drives a group card from an FLPGroupViewModel whose thirteen LiveData getters are each observed
 * in a numbered slot. setViewModel stores the model and sets bit 0x2000. For each slot whose own
 * bit, the model bit or the first-bind bit 0x4000 is set, executeBindings fetches the LiveData
 * from the model, re-registers it in that slot and turns its value into a text, a string resource
 * or a visibility. When a registered LiveData changes, onFieldChange routes the slot number to a
 * handler that sets that slot's bit, so the next pass updates only the views fed by it. A click on
 * titleText sets the model's group link on its open-link event when the link is not blank.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.R;
import com.evnelio.app.viewmodel.FLPGroupViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ClickHandler;

/**
 * Binds the thirteen LiveData fields of FLPGroupViewModel to the group card views. Observed slot N
 * (0..12) owns dirty bit 1<<N. Several handler names differ from the field they track, so map by
 * slot: 0 descriptionVisibility, 1 memberList, 2 titleResource, 3 pendingVisibility, 4 goalText, 5
 * memberCountText, 6 isJoined, 7 hintText, 8 leaderboardList, 9 goalLabel, 10 showJoinButton, 11
 * showDeleteButton, 12 goalVisibility.
 */
public class GroupItemBinding extends GroupDetailBinding implements ClickHandler.ClickListener {

    /**
     * Maps view ids to binding array indexes for views that mapBindings finds by id rather than by
     * tag; it is filled once in the static block and shared by every instance.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id-mapped views take indexes 14 to 20, after the tagged views at 0 to 13, which is
        // why mapBindings is asked for 21 entries.
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.goalProgress, 15);
        sViewsWithIds.put(R.id.optionMenu, 16);
        sViewsWithIds.put(R.id.processBar, 17);
        sViewsWithIds.put(R.id.iconsLayout, 18);
        sViewsWithIds.put(R.id.highLowText, 19);
        sViewsWithIds.put(R.id.actionRow, 20);
    }
    // one bit per observed LiveData (0x1..0x1000), 0x2000 for the view model, 0x4000 for the first bind
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView bodyText;
    /**
     * Shows slot 5, the String from getMemberCountText, whenever bit 0x20, the model bit or the
     * first-bind bit is set.
     */
    @NonNull
    public final TextView valueText;
    /**
     * Shows slot 8, the String from getGroupGoalText.
     */
    @NonNull
    public final TextView detailText;
    /**
     * Shows slot 7, the String from getGroupDescription; inside executeBindings a local of the
     * same name hides this field, so the view is reached there only as this.hintText.
     */
    @NonNull
    public final TextView hintText;
    // listeners
    @Nullable
    public final ClickHandler clickListener;

    /**
     * Locates 21 views in root, tagged ones at 0 to 13 and id-mapped ones at 14 to 20, and hands
     * the array to the private constructor, which casts each index to its view type.
     */
    public GroupItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    /**
     * Returns false for every variable id, so the model reaches this binding only through
     * setViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, @NonNull Object item) { return false; }

    /**
     * Storing a model, or null, sets 0x2000, which every slot mask contains, so the next pass
     * rereads and re-registers all thirteen LiveData; with null each slot is registered with null
     * and every value falls back to null, 0 or false.
     */
    @Override
    public final void setViewModel(@Nullable FLPGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    /**
     * Slot 7 (getGroupDescription), bit 0x80; only fieldId 0 counts as a change, and any other id
     * returns false without setting a bit.
     */
    public final boolean onChangeHintText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 9 (goalLabel), bit 0x200, which drives bodyText.
     */
    public final boolean onChangeLabelText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 11 (getShowDeleteButton), bit 0x800, which feeds the SpannableString shown as
     * titleText's text.
     */
    public final boolean onChangeSpannedText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 (getMemberList), bit 0x2, which feeds subtitleText.
     */
    public final boolean onChangeSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 (getMemberCountText), bit 0x20, which feeds the valueText view.
     */
    public final boolean onChangeValueText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 (getPendingVisibility), bit 0x8, which sets one shared visibility on headerView,
     * secondaryButton and fourthButton.
     */
    public final boolean onChangeVisibleFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Reads mViewModel once into a local, so a concurrent setViewModel cannot swap the model
     * between the null check and the reads.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        FLPGroupViewModel viewModel = mViewModel;
        if (viewModel != null) {
            java.lang.String viewModelGroupLink = viewModel.getGroupLink();
            // A null link, or a blank one such as two spaces (isBlank treats whitespace-only text
            // as blank), leaves the event untouched; any other link becomes the event's value.
            if (viewModelGroupLink != null && !kotlin.text.StringsKt.isBlank(viewModelGroupLink)) {
                viewModel.getOpenLinkEvent().setValue(viewModelGroupLink);
            }
        }
    }

    /**
     * Slot 6 (isJoined), bit 0x40, which drives the two button visibilities.
     */
    public final boolean onChangeToggle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 (getTitleResId), bit 0x4, which feeds the string resource shown on thirdButton.
     */
    public final boolean onChangeButtonLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 (getShowJoinButton), bit 0x10, which feeds titleText's visibility.
     */
    public final boolean onChangeButtonVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 (getDescriptionVisibility), bit 0x1, which feeds fourthButton's text.
     */
    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Works in two phases: first it reads and re-registers each slot whose mask hits the snapshot,
     * keeping results in locals; then it applies each local to its views under the same mask, so a
     * view is never overwritten with a default from a slot that was not read.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock lets a handler that fires mid-pass set its bit for
        // the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String subTitle = null;
        java.lang.String detail = null;
        java.lang.String leaderboardText = null;
        int visFlag = 0;
        int goalVisibility = 0;
        java.lang.String hintText = null;
        SpannableString goalText = null;
        int btnVisibility = 0;
        int progressVisibility = 0;
        int actionsVisibility = 0;
        java.lang.String valueText = null;
        int goalLabel = 0;
        java.lang.String labeltxt = null;
        java.lang.String title = null;
        com.evnelio.app.viewmodel.FLPGroupViewModel viewModel = mViewModel;
        // 0x7fff is the union of the thirteen slot bits, 0x2000 and 0x4000; when none is set,
        // every apply test below is also false.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each slot mask is its own bit plus 0x2000 and 0x4000; a change in slot 0 alone gives
            // 0x1, which matches only 0x6001, so only fourthButton's text is refreshed.
            if ((dirtyFlags & 0x6001L) != 0) {
                    // read viewModel.descriptionVisibility
                    androidx.lifecycle.LiveData viewModelDescriptionVisibility = null;
                    if (viewModel != null) {
                        viewModelDescriptionVisibility = viewModel.getDescriptionVisibility();
                    }
                    // Registering on every matching pass, even with null, keeps slot 0 attached to
                    // whichever LiveData the current model returns, so its later changes reach
                    // onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelDescriptionVisibility);


                    // The value is cast to String, so this LiveData must hold a String or null;
                    // the result goes to fourthButton's text.
                    if (viewModelDescriptionVisibility != null) {
                        // read viewModel.descriptionVisibility.getValue()
                        subTitle = (java.lang.String) viewModelDescriptionVisibility.getValue();
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                    // read viewModel.memberList
                    androidx.lifecycle.LiveData viewModelMemberList = null;
                    if (viewModel != null) {
                        viewModelMemberList = viewModel.getMemberList();
                    }
                    updateLiveDataRegistration(1, viewModelMemberList);


                    if (viewModelMemberList != null) {
                        // read viewModel.memberList.getValue()
                        detail = (java.lang.String) viewModelMemberList.getValue();
                    }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                    // read viewModel.titleResource
                    androidx.lifecycle.LiveData viewModelTitleResource = null;
                    if (viewModel != null) {
                        viewModelTitleResource = viewModel.getTitleResId();
                    }
                    updateLiveDataRegistration(2, viewModelTitleResource);


                    // safeUnbox turns both a missing LiveData and a null value into 0.
                    int viewModelTitleResourceGet = ViewDataBinding.safeUnbox(viewModelTitleResource != null ? (java.lang.Integer) viewModelTitleResource.getValue() : null);

                    // 0 means no resource and leaves title null; any other value is looked up as a
                    // string resource id, and that text goes to thirdButton.
                    title = viewModelTitleResourceGet != 0 ? getRoot().getContext().getString(viewModelTitleResourceGet) : null;
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                    // read viewModel.pendingVisibility
                    androidx.lifecycle.LiveData viewModelPendingVisibility = null;
                    // read viewModel.pendingVisibility.getValue()
                    boolean viewModelPendingVisibilityGet = false;
                    if (viewModel != null) {
                        viewModelPendingVisibility = viewModel.getPendingVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelPendingVisibility);
                    // A missing LiveData or a null value unboxes to false.
                    viewModelPendingVisibilityGet = ViewDataBinding.safeUnbox((viewModelPendingVisibility != null ? (java.lang.Boolean) viewModelPendingVisibility.getValue() : null));

                if((dirtyFlags & 0x6008L) != 0) {
                    if(viewModelPendingVisibilityGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // true gives 0 (View.VISIBLE) and false gives 8 (View.GONE); the same value is
                    // later given to headerView, secondaryButton and fourthButton.
                    visFlag = ((viewModelPendingVisibilityGet) ? (0) : (8));
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                    // read viewModel.goalText
                    androidx.lifecycle.LiveData viewModelGoalText = null;
                    // read viewModel.goalText.getValue()
                    int viewModelGoalTextGet = 0;
                    if (viewModel != null) {
                        // Slot 4 is filled from getShowJoinButton; its Integer is used directly as
                        // titleText's visibility, and null unboxes to 0, View.VISIBLE.
                        viewModelGoalText = viewModel.getShowJoinButton();
                    }
                    updateLiveDataRegistration(4, viewModelGoalText);
                    viewModelGoalTextGet = ViewDataBinding.safeUnbox((viewModelGoalText != null ? (java.lang.Integer) viewModelGoalText.getValue() : null));

                    goalVisibility = ((viewModelGoalTextGet));
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                    // read viewModel.memberCountText
                    androidx.lifecycle.LiveData viewModelMemberCountText = null;
                    if (viewModel != null) {
                        viewModelMemberCountText = viewModel.getMemberCountText();
                    }
                    updateLiveDataRegistration(5, viewModelMemberCountText);


                    if (viewModelMemberCountText != null) {
                        // read viewModel.memberCountText.getValue()
                        valueText = (java.lang.String) viewModelMemberCountText.getValue();
                    }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                    // read viewModel.isJoined
                    androidx.lifecycle.LiveData viewModelIsJoined = null;
                    // read viewModel.isJoined.getValue()
                    boolean viewModelIsJoinedGet = false;
                    if (viewModel != null) {
                        viewModelIsJoined = viewModel.isJoined();
                    }
                    updateLiveDataRegistration(6, viewModelIsJoined);
                    // Null unboxes to false, so with no value primaryButton is shown and
                    // thirdButton made invisible.
                    viewModelIsJoinedGet = ViewDataBinding.safeUnbox((viewModelIsJoined != null ? (java.lang.Boolean) viewModelIsJoined.getValue() : null));

                if((dirtyFlags & 0x6040L) != 0) {
                    if(viewModelIsJoinedGet) {
                            dirtyFlags |= 0x110000L;
                    }
                    else {
                            dirtyFlags |= 0x88000L;
                    }
                }
                    // Joined gives thirdButton 0 (VISIBLE) and primaryButton 8 (GONE); not joined
                    // gives thirdButton 4 (INVISIBLE, still taking its space) and primaryButton 0.
                    btnVisibility = ((viewModelIsJoinedGet) ? (0) : (4));
                    progressVisibility = ((viewModelIsJoinedGet) ? (8) : (0));
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                    // read viewModel.hintText
                    androidx.lifecycle.LiveData viewModelHintText = null;
                    if (viewModel != null) {
                        // Slot 7 reads getGroupDescription, and its String goes to the hintText
                        // view.
                        viewModelHintText = viewModel.getGroupDescription();
                    }
                    updateLiveDataRegistration(7, viewModelHintText);


                    if (viewModelHintText != null) {
                        // read viewModel.hintText.getValue()
                        hintText = (java.lang.String) viewModelHintText.getValue();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                    // read viewModel.leaderboardList
                    androidx.lifecycle.LiveData viewModelLeaderboardList = null;
                    if (viewModel != null) {
                        // Slot 8 reads getGroupGoalText, and its String goes to detailText.
                        viewModelLeaderboardList = viewModel.getGroupGoalText();
                    }
                    updateLiveDataRegistration(8, viewModelLeaderboardList);


                    if (viewModelLeaderboardList != null) {
                        // read viewModel.leaderboardList.getValue()
                        leaderboardText = (java.lang.String) viewModelLeaderboardList.getValue();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                    // read viewModel.goalLabel
                    androidx.lifecycle.LiveData viewModelGoalLabel = null;
                    if (viewModel != null) {
                        // Slot 9 reads getGoalText, and its String goes to bodyText.
                        viewModelGoalLabel = viewModel.getGoalText();
                    }
                    updateLiveDataRegistration(9, viewModelGoalLabel);


                    if (viewModelGoalLabel != null) {
                        // read viewModel.goalLabel.getValue()
                        labeltxt = (java.lang.String) viewModelGoalLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                    // read viewModel.showJoinButton
                    androidx.lifecycle.LiveData viewModelShowJoinButton = null;
                    // read viewModel.showJoinButton.getValue()
                    int viewModelShowJoinButtonGet = 0;
                    if (viewModel != null) {
                        // Slot 10 reads getShowLeaderboardPrompt; its Integer, 0 when null,
                        // becomes actionRow's visibility.
                        viewModelShowJoinButton = viewModel.getShowLeaderboardPrompt();
                    }
                    updateLiveDataRegistration(10, viewModelShowJoinButton);
                    viewModelShowJoinButtonGet = ViewDataBinding.safeUnbox((viewModelShowJoinButton != null ? (java.lang.Integer) viewModelShowJoinButton.getValue() : null));

                    goalLabel = ((viewModelShowJoinButtonGet));
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                    // read viewModel.showDeleteButton
                    androidx.lifecycle.LiveData viewModelShowDeleteButton = null;
                    if (viewModel != null) {
                        // Slot 11 reads getShowDeleteButton, whose value is cast to
                        // SpannableString, so it must hold one or null; it becomes titleText's
                        // text.
                        viewModelShowDeleteButton = viewModel.getShowDeleteButton();
                    }
                    updateLiveDataRegistration(11, viewModelShowDeleteButton);


                    if (viewModelShowDeleteButton != null) {
                        // read viewModel.showDeleteButton.getValue()
                        goalText = (SpannableString) viewModelShowDeleteButton.getValue();
                    }
            }
            // 0x7000 is slot 12's bit 0x1000 plus 0x2000 and 0x4000, the same pattern as the other
            // masks.
            if ((dirtyFlags & 0x7000L) != 0) {
                    // read viewModel.goalVisibility
                    androidx.lifecycle.LiveData viewModelGoalVisibility = null;
                    // read viewModel.goalVisibility.getValue()
                    int viewModelGoalVisibilityGet = 0;
                    if (viewModel != null) {
                        // Slot 12 reads getGroupMinPerDay; its Integer, 0 when null, becomes
                        // footerActions' visibility.
                        viewModelGoalVisibility = viewModel.getGroupMinPerDay();
                    }
                    updateLiveDataRegistration(12, viewModelGoalVisibility);
                    viewModelGoalVisibilityGet = ViewDataBinding.safeUnbox((viewModelGoalVisibility != null ? (java.lang.Integer) viewModelGoalVisibility.getValue() : null));

                    actionsVisibility = ((viewModelGoalVisibilityGet));
            }
        }
        // Apply phase: each test repeats the read mask that filled its local.
        if ((dirtyFlags & 0x6001L) != 0) {
            TextViewBindingAdapter.setText(this.fourthButton, subTitle);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            this.headerView.setVisibility(visFlag);
            this.secondaryButton.setVisibility(visFlag);
            this.fourthButton.setVisibility(visFlag);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, detail);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // titleText gets three separate updates, its visibility from slot 4, its click
            // listener on the first bind and its text from slot 11, so a change in one slot
            // touches only its own part.
            this.titleText.setVisibility(goalVisibility);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            this.footerActions.setVisibility(actionsVisibility);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, hintText);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, leaderboardText);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, valueText);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, labeltxt);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.actionRow.setVisibility(goalLabel);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // Attached only on the first-bind bit; setViewModel's 0x2000 does not reattach it, and
            // clickListener is final, so the one attachment holds.
            this.titleText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, goalText);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // Both buttons follow slot 6, and thirdButton also takes its text from slot 2 just
            // below.
            this.primaryButton.setVisibility(progressVisibility);
            this.thirdButton.setVisibility(btnVisibility);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.thirdButton, title);
        }
    }

    /**
     * Slot 8 (getGroupGoalText), bit 0x100, which feeds detailText.
     */
    public final boolean onChangeDetailText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 10 (getShowLeaderboardPrompt), bit 0x400, which feeds actionRow's visibility.
     */
    public final boolean onChangeProgressVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16384 is 0x4000, the first-bind bit; assigning it drops other pending bits, but
            // 0x4000 is in every mask, so every slot and the click listener are rebound anyway.
            mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, the first-bind bit included, counts as pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Stays false unless slot 12 receives fieldId 0.
        boolean handled = false;
        // localFieldId is the slot number given to updateLiveDataRegistration, so each case must
        // match the slot its LiveData was registered in; an unknown slot returns false.
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeTitle(fieldId);
            }
            case 1 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeSubtitle(fieldId);
            }
            case 2 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeButtonLabel(fieldId);
            }
            case 3 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeVisibleFlag(fieldId);
            }
            case 4 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeButtonVisibility(fieldId);
            }
            case 5 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeValueText(fieldId);
            }
            case 6 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeToggle(fieldId);
            }
            case 7 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeHintText(fieldId);
            }
            case 8 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeDetailText(fieldId);
            }
            case 9 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeLabelText(fieldId);
            }
            case 10 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeProgressVisibility(fieldId);
            }
            case 11 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeSpannedText(fieldId);
            }
            case 12 : {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                // Slot 12 (goalVisibility) is handled inline with bit 0x1000, which executeBindings() tests
                // through 0x7000.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1000L;
                            handled = true;
                    }
                }
                return handled;
            }
            default:
                return false;
        }
    }

    private GroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observed slots, 0 to 12, covering the highest slot used by
        // executeBindings; bindings[14] is passed through FrameBinding.bind only when that view
        // exists, and as null otherwise.
        super(bindingComponent, root, 13
            , (View) bindings[7], (ImageButton) bindings[16], (ConstraintLayout) bindings[18]
            , (MaterialCardView) bindings[20], (LinearLayout) bindings[11], (TextView) bindings[1]
            , (View) bindings[19], (MaterialButton) bindings[5], (MaterialButton) bindings[6]
            , (MaterialButton) bindings[8], (MaterialButton) bindings[10], (TextView) bindings[4]
            , bindings[14] != null ? FrameBinding.bind((View) bindings[14]) : null
            , (ProgressBar) bindings[15], (ImageButton) bindings[17], (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[2]);
        this.headerView.setTag(null);
        this.footerActions.setTag(null);
        this.subtitleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.thirdButton.setTag(null);
        this.titleText.setTag(null);
        this.fourthButton.setTag(null);
        // bodyText is index 12 and shows slot 9's String from getGoalText.
        this.bodyText = (TextView) bindings[12];
        this.bodyText.setTag(null);
        // valueText is index 13, detailText 3 and hintText 9; like bodyText, they come from the
        // tagged range.
        this.valueText = (TextView) bindings[13];
        this.valueText.setTag(null);
        this.detailText = (TextView) bindings[3];
        this.detailText.setTag(null);
        this.hintText = (TextView) bindings[9];
        this.hintText.setTag(null);
        this.rootLayout.setTag(null);
        this.actionRow.setTag(null);
        // Stores this binding on root so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        synchronized(this) {
                // Replaces the initial -1 with only the first-bind bit, and requestRebind
                // schedules the first executeBindings pass that fills every view.
                mDirtyFlags = 16384L;
        }
        requestRebind();
    }
}
