/*
 * Keeps a profile screen's views in step with 23 LiveData fields of an FLPProfileViewModel. Each
 * LiveData is registered under a local field id from 0 to 22. When one changes, onFieldChange
 * routes the change to a handler that sets bit 1<<id in mDirtyFlags; setViewModel sets 0x800000,
 * and invalidateAll and the constructor set 0x1000000. executeBindings takes and clears both flag
 * words, reads only the LiveData whose bits are dirty, derives visibilities, colors, texts and
 * drawables from them, and pushes each value to its views behind the same mask that read it. Every
 * write to the two flag fields happens under the object's lock.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.FLPProfileViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * Binding for the profile screen layout, driven by {@link FLPProfileViewModel}.
 */
public class FragmentProfileBinding extends ProfileBindingBase {
    // Views without bindings, mapped to their index in the bindings array
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Pending-change bits. Bits 0 to 22 match the LiveData local field ids, 0x800000 marks a new
     * view model, and 0x1000000 asks for a full rebind. Bits above 24 are only ever set on the
     * local copy inside executeBindings, to record which branch of a derived value was taken. The
     * -1 initializer is replaced by the constructor with 0x1000000 before the first bind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Second word of branch bits. The shown code only ever writes 0 to this field; its bits are
     * set on the local copy in executeBindings, and hasPendingBindings still counts it.
     */
    public long mDirtyFlags_1 = -1L;
    /**
     * Slot 10 of the bindings array. It receives an image resource from avatarImage and is then
     * tinted from the statusLabel string, and the two updates run independently behind their own
     * masks.
     */
    public final ImageView imageIcon;
    public final ImageView imageBadge;
    public final ImageView imageArrow;
    /**
     * Shows the profileLink string and is updated only when bit 0x1, 0x800000 or 0x1000000 is
     * dirty.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Visible only while inSettings is true; when it is false or null the card is set to GONE.
     */
    public final MaterialCardView cardOptionA;
    /**
     * Background color and label come from the profileStatus flag, choosing between private and
     * public resources.
     */
    public final MaterialCardView cardOptionB;
    public final TextView labelOptionB;
    public final ImageView iconPrimary;
    public final ImageView iconSecondary;
    public final TextView labelPrimary;
    public final TextView labelSecondary;
    /**
     * Hidden unless the user is following, and tinted by the follow-and-no-studies rule shared
     * with labelTertiary.
     */
    public final ImageView imageSecondary;
    public final TextView labelTertiary;
    public final TextView labelQuaternary;
    /**
     * Shows an icon chosen by isExpanded and is tinted with the same color as labelQuaternary's
     * text, so icon and label always match.
     */
    public final AppCompatImageView imageQuaternary;
    /**
     * Visible only when followsYou is true and isMyProfile is false.
     */
    public final LinearLayout layoutFooter;

    static {
        // Maps view ids that have no bound expression to bindings-array indices 36 to 46. These
        // indices come after the bound views in slots 0 to 35, and together they fill the 47 slots
        // that the public constructor asks mapBindings for.
        sViewIds.put(2131296450, 36);
        sViewIds.put(2131296527, 37);
        sViewIds.put(2131297337, 38);
        sViewIds.put(2131296422, 39);
        sViewIds.put(2131296487, 40);
        sViewIds.put(2131297368, 41);
        sViewIds.put(2131296283, 42);
        sViewIds.put(2131297499, 43);
        sViewIds.put(2131296684, 44);
        sViewIds.put(2131296682, 45);
        sViewIds.put(2131296678, 46);
    }

    /**
     * mapBindings walks the view tree and fills a 47-slot array, placing views by tag or by the
     * ids in sViewIds. The private constructor then casts each slot.
     */
    public FragmentProfileBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 47, null, sViewIds));
    }

    /**
     * Returns false for every id, so no variable can be set through this generic entry point; the
     * view model is set only through setViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, Object item) {
        return false;
    }

    /**
     * Stores the view model first, then marks bit 0x800000 under the lock. Every LiveData read
     * mask in executeBindings includes 0x800000, so the next pass re-reads and re-registers all 23
     * LiveData from the new model, and from null ones if the model is null. requestRebind
     * schedules that pass rather than running it here.
     */
    @Override
    public final void setViewModel(FLPProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    /**
     * Local field 3 is statusLabel and maps to bit 0x8. Only fieldId 0, meaning the whole value
     * changed, is recorded; any other id returns false and leaves the flags untouched. The other
     * onChangeField handlers follow the same pattern with their own bit.
     */
    public final boolean onChangeField3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 18 is iconText; bit 0x40000 causes imageBadge to be reloaded from its resource
     * id.
     */
    public final boolean onChangeField18(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 6 is avatarImage; bit 0x40 causes the image resource of imageIcon to be set
     * again.
     */
    public final boolean onChangeField6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 16 is errorMessage; bit 0x10000 causes emailText's text to be refreshed.
     */
    public final boolean onChangeField16(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 21 is isFollowing, mapped to bit 0x200000. This bit drives most derived state,
     * including hint, button text, icon, colors, elevation and the visibility of several views,
     * because masks 0x1a00000 and 0x1a00002 both include it.
     */
    public final boolean onChangeField21(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 9 is followsYou; bit 0x200 re-evaluates footer visibility together with
     * isMyProfile.
     */
    public final boolean onChangeField9(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 13 is openSettings; bit 0x2000 re-evaluates the refresh-button and cancel-button
     * visibility.
     */
    public final boolean onChangeField13(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 19 is unknownColor; bit 0x80000 re-applies contentLayout's card color resource.
     */
    public final boolean onChangeField19(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 14 is statusColor; bit 0x4000 re-tints iconSecondary.
     */
    public final boolean onChangeField14(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 12 is isMyProfile, mapped to bit 0x1000. It feeds the info-card visibility, the
     * footer and the two header buttons.
     */
    public final boolean onChangeField12(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        long dirtyFlags1;
        // Take and reset the pending dirty flags
        synchronized (this) {
            // The flags are copied and zeroed in one locked step. A change that arrives while this
            // pass runs sets a fresh bit for the next pass instead of being wiped out by a later
            // reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            dirtyFlags1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0L;
        }
        // The view model is read once. If it is null, every LiveData below is treated as null and
        // each value falls back to null, false or 0.
        FLPProfileViewModel viewModel = this.mViewModel;
        boolean followExpanded;
        String toastPopupValue;
        String addFriendCountLayoutVisibleValue;
        String statusMessageValue;
        String shareHandleValue;
        String statusLabelValue;
        int bottomSheetVisibility;
        String profileImageValue;
        int profileLabelValue;
        int studiesEmpty;
        String sharePopupValue;
        Integer profileNameValue;
        int statusColor;
        int followMineAndEmpty;
        boolean profilePrivate;
        int boxStrokeWidth;
        int footerVisibility;
        Integer profileSubtitleValue;
        int followMine;
        int progress;
        int statusCardVisibility;
        String errorMessageValue;
        int progressSectionVisibility;
        int chipContainerVisibility;
        int headerButtonVisibility;
        int editButtonVisibility;
        int cardElevation;
        int followMineVisibility;
        float progressAlpha;
        // 0x1ffffff covers bits 0 to 24, so this test is true for any field change, a new view
        // model or a full rebind. If nothing is set, all values take the defaults in the matching
        // else branch.
        if ((0x1ffffffL & dirtyFlags) != 0L) {
            // 0x1800001 is 0x1000000 (full rebind), 0x800000 (view model) and 0x1 (local field 0).
            // Every read below uses its field's bit combined with these two.
            if ((dirtyFlags & 0x1800001L) != 0L) {
                androidx.lifecycle.LiveData shareHandle;
                if (viewModel != null) {
                    shareHandle = viewModel.profileLink;
                } else {
                    shareHandle = null;
                }
                // Registers the observer for slot 0 on the current LiveData, replacing any earlier
                // one, for example after setViewModel. The slot number must match the
                // onFieldChange case that maps back to bit 0x1, or its changes would set the wrong
                // bit.
                updateLiveDataRegistration(0, shareHandle);
                if (shareHandle != null) {
                    shareHandleValue = (String) shareHandle.getValue();
                } else {
                    shareHandleValue = null;
                }
            } else {
                shareHandleValue = null;
            }
            // studyList (bit 0x2) and isFollowing (bit 0x200000) are read together because the
            // tertiary-card and chip values combine the list size with the follow flag. Both are
            // registered whenever either one changes.
            if ((dirtyFlags & 0x1a00002L) != 0L) {
                androidx.lifecycle.LiveData myStudies;
                androidx.lifecycle.LiveData isFollowMineObject;
                if (viewModel != null) {
                    myStudies = viewModel.studyList;
                    isFollowMineObject = viewModel.isFollowing;
                } else {
                    myStudies = null;
                    isFollowMineObject = null;
                }
                updateLiveDataRegistration(1, myStudies);
                updateLiveDataRegistration(21, isFollowMineObject);
                ArrayList studies;
                if (myStudies != null) {
                    studies = (ArrayList) myStudies.getValue();
                } else {
                    studies = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing or unset isFollowing
                // counts as not following.
                Boolean followMineBoxed = isFollowMineObject != null ? (Boolean) isFollowMineObject.getValue() : null;
                int studiesSize;
                // A null list counts as empty, so studiesSize is 0.
                if (studies != null) {
                    studiesSize = studies.size();
                } else {
                    studiesSize = 0;
                }
                followMine = ViewDataBinding.safeUnbox(followMineBoxed) ? 1 : 0;
                // This only runs when isFollowing or a full-rebind bit is dirty. It records the
                // chosen follow branch as extra bits in both flag words, and the resource stage
                // tests those bits. For example, when not following, the second word gains 10368,
                // which includes 0x800, so the idle stroke color is later fetched. When following,
                // the first word gains 0x4000000, so the editing hint resource is resolved.
                if ((dirtyFlags & 0x1a00000L) != 0L) {
                    long extraFlags;
                    if (followMine != 0) {
                        dirtyFlags |= 0x401104404000000L;
                        extraFlags = 20737L;
                    } else {
                        dirtyFlags |= 0x8200882202000000L;
                        extraFlags = 10368L;
                    }
                    dirtyFlags1 |= extraFlags;
                }
                // The bits set here feed the card and surface color resolution. 0x8000000000 makes
                // the card color value itself be fetched when there are no studies and the user is
                // not following.
                if (studiesSize == 0) {
                    if (followMine != 0) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x1a00002L) != 0L) {
                    dirtyFlags |= followMine != 0 ? 1125899906842624L : 562949953421312L;
                }
                // Chips are shown (0, VISIBLE) only when there is at least one study, and are set
                // to GONE (8) otherwise. For example, a list of 3 gives 0 and a null list gives 8.
                long studiesFlags = dirtyFlags & 0x1800002L;
                if (studiesFlags != 0L) {
                    int hasStudies;
                    if (studiesSize > 0) {
                        hasStudies = 1;
                    } else {
                        hasStudies = 0;
                    }
                    if (studiesFlags != 0L) {
                        dirtyFlags |= hasStudies != 0 ? 1073741824L : 536870912L;
                    }
                    if (hasStudies == 0) {
                        chipContainerVisibility = 8;
                    } else {
                        chipContainerVisibility = 0;
                    }
                } else {
                    chipContainerVisibility = 0;
                }
                if (studiesSize == 0) {
                    studiesEmpty = 1;
                } else {
                    studiesEmpty = 0;
                }
                // Bit 0x100000000000000 (no studies) later keeps the surface color value for the
                // tertiary card. Bit 0x80000000000000 makes the accent color value be fetched for
                // the case where there are studies.
                if ((dirtyFlags & 0x1a00002L) != 0L) {
                    if (studiesEmpty != 0) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                // The result is 1 only when following and there are no studies. The branch bits
                // select whether the primary color (0x100000000, second-word 0x40) or the muted
                // color (0x80000000, second-word 0x20) must be resolved as an actual color value.
                followMineAndEmpty = followMine & studiesEmpty;
                if ((dirtyFlags & 0x1a00002L) != 0L) {
                    if (followMineAndEmpty != 0) {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags1 |= 0x40L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags1 |= 0x20L;
                    }
                }
                // When following, the elevation is 6, the follow-only views are shown and the box
                // stroke width is 1. When not following, the values are 0, GONE (8) and 0.
                if ((dirtyFlags & 0x1a00000L) != 0L) {
                    cardElevation = followMine != 0 ? 6 : 0;
                    followMineVisibility = followMine != 0 ? 0 : 8;
                    boxStrokeWidth = followMine;
                } else {
                    followMineVisibility = 0;
                    cardElevation = 0;
                    boxStrokeWidth = 0;
                }
            } else {
                studiesEmpty = 0;
                followMine = 0;
                boxStrokeWidth = 0;
                chipContainerVisibility = 0;
                followMineAndEmpty = 0;
                followMineVisibility = 0;
                cardElevation = 0;
            }
            // The profileStatus flag decides between two resource pairs. When private, the second
            // word gains 1040, whose 0x400 and 0x10 bits select the private label and the private
            // card color. When public or null, it gains 520, whose 0x200 and 0x8 bits select the
            // public ones.
            long privateFlags = dirtyFlags & 0x1800004L;
            if (privateFlags != 0L) {
                androidx.lifecycle.LiveData isProfilePrivate;
                if (viewModel != null) {
                    isProfilePrivate = viewModel.profileStatus;
                } else {
                    isProfilePrivate = null;
                }
                updateLiveDataRegistration(2, isProfilePrivate);
                profilePrivate = ViewDataBinding.safeUnbox(isProfilePrivate != null ? (Boolean) isProfilePrivate.getValue() : null);
                if (privateFlags != 0L) {
                    dirtyFlags1 |= profilePrivate ? 1040L : 520L;
                }
            } else {
                profilePrivate = false;
            }
            if ((dirtyFlags & 0x1800008L) != 0L) {
                androidx.lifecycle.LiveData statusLabel;
                if (viewModel != null) {
                    statusLabel = viewModel.statusLabel;
                } else {
                    statusLabel = null;
                }
                // The string is kept as it is and later passed to the hex-tint helper for
                // imageIcon; a null LiveData or value gives null.
                updateLiveDataRegistration(3, statusLabel);
                if (statusLabel != null) {
                    statusLabelValue = (String) statusLabel.getValue();
                } else {
                    statusLabelValue = null;
                }
            } else {
                statusLabelValue = null;
            }
            long countOnFlags = dirtyFlags & 0x1800010L;
            // When showDailyProgress is false or null, the progress section is set to GONE; when
            // it is true, it is set to VISIBLE.
            if (countOnFlags != 0L) {
                androidx.lifecycle.LiveData addFriendCountOnText;
                if (viewModel != null) {
                    addFriendCountOnText = viewModel.showDailyProgress;
                } else {
                    addFriendCountOnText = null;
                }
                updateLiveDataRegistration(4, addFriendCountOnText);
                boolean countOn = ViewDataBinding.safeUnbox(addFriendCountOnText != null ? (Boolean) addFriendCountOnText.getValue() : null);
                if (countOnFlags != 0L) {
                    dirtyFlags1 |= countOn ? 65536L : 32768L;
                }
                if (!countOn) {
                    progressSectionVisibility = 8;
                } else {
                    progressSectionVisibility = 0;
                }
            } else {
                progressSectionVisibility = 0;
            }
            long countTextFlags = dirtyFlags & 0x1800020L;
            // shareDailyProgress picks an alpha of 1.0 when true and 0.5 when false or null. The
            // 0.0 default in the else branch never reaches a view, because the setAlpha calls are
            // guarded by the same mask.
            if (countTextFlags != 0L) {
                androidx.lifecycle.LiveData addFriendCountText;
                if (viewModel != null) {
                    addFriendCountText = viewModel.shareDailyProgress;
                } else {
                    addFriendCountText = null;
                }
                updateLiveDataRegistration(5, addFriendCountText);
                boolean countEnabled = ViewDataBinding.safeUnbox(addFriendCountText != null ? (Boolean) addFriendCountText.getValue() : null);
                if (countTextFlags != 0L) {
                    dirtyFlags |= countEnabled ? 70368744177664L : 35184372088832L;
                }
                if (countEnabled) {
                    progressAlpha = 1.0F;
                } else {
                    progressAlpha = 0.5F;
                }
            } else {
                progressAlpha = 0.0F;
            }
            if ((dirtyFlags & 0x1800040L) != 0L) {
                androidx.lifecycle.LiveData profileName;
                if (viewModel != null) {
                    profileName = viewModel.avatarImage;
                } else {
                    profileName = null;
                }
                // Integer value, which may be null, later passed to the image-resource helper for
                // imageIcon.
                updateLiveDataRegistration(6, profileName);
                if (profileName != null) {
                    profileNameValue = (Integer) profileName.getValue();
                } else {
                    profileNameValue = null;
                }
            } else {
                profileNameValue = null;
            }
            if ((dirtyFlags & 0x1800080L) != 0L) {
                androidx.lifecycle.LiveData addFriendCountVisibility;
                if (viewModel != null) {
                    addFriendCountVisibility = viewModel.sessionCount;
                } else {
                    addFriendCountVisibility = null;
                }
                updateLiveDataRegistration(7, addFriendCountVisibility);
                // A null sessionCount becomes 0 progress.
                progress = ViewDataBinding.safeUnbox(addFriendCountVisibility != null ? (Integer) addFriendCountVisibility.getValue() : null);
            } else {
                progress = 0;
            }
            if ((dirtyFlags & 0x1800100L) != 0L) {
                androidx.lifecycle.LiveData toastPopup;
                if (viewModel != null) {
                    toastPopup = viewModel.toastMessage;
                } else {
                    toastPopup = null;
                }
                updateLiveDataRegistration(8, toastPopup);
                if (toastPopup != null) {
                    toastPopupValue = (String) toastPopup.getValue();
                } else {
                    toastPopupValue = null;
                }
            } else {
                toastPopupValue = null;
            }
            boolean followEnabledValue;
            // followsYou is also read when isMyProfile (0x1000) changes, because the footer rule
            // combines both flags.
            if ((dirtyFlags & 0x1801200L) != 0L) {
                androidx.lifecycle.LiveData followEnabled;
                if (viewModel != null) {
                    followEnabled = viewModel.followsYou;
                } else {
                    followEnabled = null;
                }
                updateLiveDataRegistration(9, followEnabled);
                followEnabledValue = ViewDataBinding.safeUnbox(followEnabled != null ? (Boolean) followEnabled.getValue() : null);
            } else {
                followEnabledValue = false;
            }
            long bottomSheetFlags = dirtyFlags & 0x1800400L;
            if (bottomSheetFlags != 0L) {
                androidx.lifecycle.LiveData isBottomSheet;
                if (viewModel != null) {
                    isBottomSheet = viewModel.inSettings;
                } else {
                    isBottomSheet = null;
                }
                updateLiveDataRegistration(10, isBottomSheet);
                // When inSettings is false or null, cardOptionA is set to GONE; when true, it is
                // set to VISIBLE.
                boolean bottomSheet = ViewDataBinding.safeUnbox(isBottomSheet != null ? (Boolean) isBottomSheet.getValue() : null);
                if (bottomSheetFlags != 0L) {
                    dirtyFlags |= bottomSheet ? 1152921504606846976L : 576460752303423488L;
                }
                if (!bottomSheet) {
                    bottomSheetVisibility = 8;
                } else {
                    bottomSheetVisibility = 0;
                }
            } else {
                bottomSheetVisibility = 0;
            }
            if ((dirtyFlags & 0x1800800L) != 0L) {
                androidx.lifecycle.LiveData addFriendCountLayoutVisible;
                if (viewModel != null) {
                    addFriendCountLayoutVisible = viewModel.addText;
                } else {
                    addFriendCountLayoutVisible = null;
                }
                updateLiveDataRegistration(11, addFriendCountLayoutVisible);
                if (addFriendCountLayoutVisible != null) {
                    addFriendCountLayoutVisibleValue = (String) addFriendCountLayoutVisible.getValue();
                } else {
                    addFriendCountLayoutVisibleValue = null;
                }
            } else {
                addFriendCountLayoutVisibleValue = null;
            }
            boolean followOwner;
            // isMyProfile is also read when followsYou (0x200) or openSettings (0x2000) changes,
            // because the footer and header buttons combine it with those flags.
            if ((dirtyFlags & 0x1803200L) != 0L) {
                androidx.lifecycle.LiveData isFollowOwner;
                if (viewModel != null) {
                    isFollowOwner = viewModel.isMyProfile;
                } else {
                    isFollowOwner = null;
                }
                updateLiveDataRegistration(12, isFollowOwner);
                followOwner = ViewDataBinding.safeUnbox(isFollowOwner != null ? (Boolean) isFollowOwner.getValue() : null);
                if ((dirtyFlags & 0x1801000L) != 0L) {
                    dirtyFlags |= followOwner ? 4503599627370496L : 2251799813685248L;
                }
                // The info card is hidden (8) on one's own profile and shown (0) otherwise. It is
                // also 0 when bit 0x1000 and both rebind bits are clear, a case in which the card
                // is not updated anyway.
                statusCardVisibility = (dirtyFlags & 0x1801000L) != 0L && followOwner ? 8 : 0;
                long footerFlags = dirtyFlags & 0x1801200L;
                if (footerFlags != 0L) {
                    // The footer shows only for another user's profile that follows you. For
                    // example, followsYou true and isMyProfile false give VISIBLE; an own profile
                    // always gives GONE.
                    boolean showFooter = followEnabledValue & !followOwner;
                    if (footerFlags != 0L) {
                        dirtyFlags |= showFooter ? 4398046511104L : 2199023255552L;
                    }
                    if (!showFooter) {
                        footerVisibility = 8;
                    } else {
                        footerVisibility = 0;
                    }
                } else {
                    footerVisibility = 0;
                }
            } else {
                footerVisibility = 0;
                followOwner = false;
                statusCardVisibility = 0;
            }
            long expandedFlags = dirtyFlags & 0x1803000L;
            if (expandedFlags != 0L) {
                androidx.lifecycle.LiveData settingsExpandedView;
                if (viewModel != null) {
                    settingsExpandedView = viewModel.openSettings;
                } else {
                    settingsExpandedView = null;
                }
                updateLiveDataRegistration(13, settingsExpandedView);
                // On one's own profile, an open settings view shows the refresh button, and a
                // closed one shows the cancel button instead. For example, own profile with
                // settings closed gives refresh 8 and cancel 0. On another user's profile both are
                // 8.
                boolean settingsExpanded = ViewDataBinding.safeUnbox(settingsExpandedView != null ? (Boolean) settingsExpandedView.getValue() : null);
                boolean collapsed = !settingsExpanded;
                boolean expandedOwner = settingsExpanded & followOwner;
                if (expandedFlags != 0L) {
                    dirtyFlags |= expandedOwner ? 4611686018427387904L : 2305843009213693952L;
                }
                boolean collapsedOwner = followOwner & collapsed;
                if (expandedOwner) {
                    headerButtonVisibility = 0;
                } else {
                    headerButtonVisibility = 8;
                }
                if ((dirtyFlags & 0x1803000L) != 0L) {
                    dirtyFlags1 |= collapsedOwner ? 262144L : 131072L;
                }
                if (!collapsedOwner) {
                    editButtonVisibility = 8;
                } else {
                    editButtonVisibility = 0;
                }
            } else {
                headerButtonVisibility = 0;
                editButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x1804000L) != 0L) {
                androidx.lifecycle.LiveData status;
                if (viewModel != null) {
                    status = viewModel.statusColor;
                } else {
                    status = null;
                }
                updateLiveDataRegistration(14, status);
                // A null or 0 resource id gives color 0 without calling getColor, which would fail
                // on an id of 0.
                int statusColorRes = ViewDataBinding.safeUnbox(status != null ? (Integer) status.getValue() : null);
                statusColor = statusColorRes != 0 ? getRoot().getContext().getColor(statusColorRes) : 0;
            } else {
                statusColor = 0;
            }
            if ((dirtyFlags & 0x1808000L) != 0L) {
                androidx.lifecycle.LiveData sharePopup;
                if (viewModel != null) {
                    sharePopup = viewModel.uriText;
                } else {
                    sharePopup = null;
                }
                updateLiveDataRegistration(15, sharePopup);
                if (sharePopup != null) {
                    sharePopupValue = (String) sharePopup.getValue();
                } else {
                    sharePopupValue = null;
                }
            } else {
                sharePopupValue = null;
            }
            if ((dirtyFlags & 0x1810000L) != 0L) {
                androidx.lifecycle.LiveData errorMessage;
                if (viewModel != null) {
                    errorMessage = viewModel.errorMessage;
                } else {
                    errorMessage = null;
                }
                updateLiveDataRegistration(16, errorMessage);
                if (errorMessage != null) {
                    errorMessageValue = (String) errorMessage.getValue();
                } else {
                    errorMessageValue = null;
                }
            } else {
                errorMessageValue = null;
            }
            if ((dirtyFlags & 0x1820000L) != 0L) {
                androidx.lifecycle.LiveData profileImage;
                if (viewModel != null) {
                    profileImage = viewModel.profileImage;
                } else {
                    profileImage = null;
                }
                updateLiveDataRegistration(17, profileImage);
                if (profileImage != null) {
                    profileImageValue = (String) profileImage.getValue();
                } else {
                    profileImageValue = null;
                }
            } else {
                profileImageValue = null;
            }
            if ((dirtyFlags & 0x1840000L) != 0L) {
                androidx.lifecycle.LiveData profileSubtitle;
                if (viewModel != null) {
                    profileSubtitle = viewModel.iconText;
                } else {
                    profileSubtitle = null;
                }
                updateLiveDataRegistration(18, profileSubtitle);
                if (profileSubtitle != null) {
                    profileSubtitleValue = (Integer) profileSubtitle.getValue();
                } else {
                    profileSubtitleValue = null;
                }
            } else {
                profileSubtitleValue = null;
            }
            if ((dirtyFlags & 0x1880000L) != 0L) {
                androidx.lifecycle.LiveData profileLabel;
                if (viewModel != null) {
                    profileLabel = viewModel.unknownColor;
                } else {
                    profileLabel = null;
                }
                updateLiveDataRegistration(19, profileLabel);
                // A null unknownColor becomes resource id 0 before it is handed to the card-color
                // helper.
                profileLabelValue = ViewDataBinding.safeUnbox(profileLabel != null ? (Integer) profileLabel.getValue() : null);
            } else {
                profileLabelValue = 0;
            }
            if ((dirtyFlags & 0x1900000L) != 0L) {
                androidx.lifecycle.LiveData statusMessage;
                if (viewModel != null) {
                    statusMessage = viewModel.statusMessage;
                } else {
                    statusMessage = null;
                }
                updateLiveDataRegistration(20, statusMessage);
                if (statusMessage != null) {
                    statusMessageValue = (String) statusMessage.getValue();
                } else {
                    statusMessageValue = null;
                }
            } else {
                statusMessageValue = null;
            }
            long followExpandedFlags = dirtyFlags & 0x1c00000L;
            // The isExpanded branch bits choose the status card resources. Expanded adds
            // 0x1000000000 (expanded icon) and 0x40000000000000 (status text), and second-word 4
            // (primary color). Collapsed adds 0x800000000 (collapsed icon), 0x20000000000000
            // (collapsed text) and 0x8000000 (accent), and second-word 2 (surface color).
            if (followExpandedFlags != 0L) {
                androidx.lifecycle.LiveData isFollowExpandedView;
                if (viewModel != null) {
                    isFollowExpandedView = viewModel.isExpanded;
                } else {
                    isFollowExpandedView = null;
                }
                updateLiveDataRegistration(22, isFollowExpandedView);
                followExpanded = ViewDataBinding.safeUnbox(isFollowExpandedView != null ? (Boolean) isFollowExpandedView.getValue() : null);
                if (followExpandedFlags != 0L) {
                    long extraFlags;
                    if (followExpanded) {
                        dirtyFlags |= 0x40001010000000L;
                        extraFlags = 4L;
                    } else {
                        dirtyFlags |= 0x20000808000000L;
                        extraFlags = 2L;
                    }
                    dirtyFlags1 |= extraFlags;
                }
            } else {
                followExpanded = false;
            }
        } else {
            errorMessageValue = null;
            statusMessageValue = null;
            sharePopupValue = null;
            profileImageValue = null;
            shareHandleValue = null;
            profileSubtitleValue = null;
            statusLabelValue = null;
            profileNameValue = null;
            addFriendCountLayoutVisibleValue = null;
            toastPopupValue = null;
            followExpanded = false;
            headerButtonVisibility = 0;
            cardElevation = 0;
            boxStrokeWidth = 0;
            progressAlpha = 0.0F;
            progressSectionVisibility = 0;
            chipContainerVisibility = 0;
            statusCardVisibility = 0;
            followMine = 0;
            editButtonVisibility = 0;
            followMineVisibility = 0;
            progress = 0;
            footerVisibility = 0;
            profilePrivate = false;
            statusColor = 0;
            bottomSheetVisibility = 0;
            studiesEmpty = 0;
            followMineAndEmpty = 0;
            profileLabelValue = 0;
        }
        // From here on, each candidate resource id is non-zero only if a branch bit recorded above
        // says a later choice can pick it. Candidates that cannot be picked stay 0, so no resource
        // lookup is spent on them.
        int collapsedIconRes = (dirtyFlags & 0x800000000L) != 0L ? 2131165470 : 0;
        int privateCardColorRes = (dirtyFlags1 & 0x10L) != 0L ? 2131035058 : 0;
        int mutedColor;
        int mutedColorRes;
        // The muted color id is kept whenever its branch bits match. The color value itself is
        // fetched only for bit 0x80000000 (not following, or studies present), the only case that
        // uses the resolved value, for the tertiary text.
        if ((dirtyFlags & 0x280000000L) != 0L) {
            if ((dirtyFlags & 0x80000000L) != 0L) {
                mutedColor = getRoot().getContext().getColor(2131035162);
                mutedColorRes = 2131035162;
            } else {
                mutedColorRes = 2131035162;
                mutedColor = 0;
            }
        } else {
            mutedColor = 0;
            mutedColorRes = 0;
        }
        int statusTextRes = (dirtyFlags & 0x40000000000000L) != 0L ? 2131952257 : 0;
        int cardColorRes;
        int cardColor;
        // The card color id is kept when either bit matches. Its value is fetched only for
        // 0x8000000000 (no studies and not following), the case in which it can become the
        // tertiary card color.
        if ((dirtyFlags & 0x88000000000L) != 0L) {
            if ((dirtyFlags & 0x8000000000L) != 0L) {
                cardColor = getRoot().getContext().getColor(2131035121);
                cardColorRes = 2131035121;
            } else {
                cardColorRes = 2131035121;
                cardColor = 0;
            }
        } else {
            cardColorRes = 0;
            cardColor = 0;
        }
        int editTextRes = (dirtyFlags & 0x800000000000L) != 0L ? 2131951733 : 0;
        int idleStrokeColor;
        if ((dirtyFlags1 & 0x800L) != 0L) {
            idleStrokeColor = getRoot().getContext().getColor(2131035176);
        } else {
            idleStrokeColor = 0;
        }
        // The tertiary card is shown when following or when the study list is empty. For example,
        // not following with 3 studies gives 8 (GONE), and following with any list gives 0.
        long followStudiesFlags = dirtyFlags & 0x1a00002L;
        int tertiaryCardVisibility;
        if (followStudiesFlags != 0L) {
            int showTertiary;
            if (followMine != 0) {
                showTertiary = 1;
            } else {
                showTertiary = studiesEmpty;
            }
            if (followStudiesFlags != 0L) {
                dirtyFlags1 |= showTertiary != 0 ? 1048576L : 524288L;
            }
            tertiaryCardVisibility = showTertiary != 0 ? 0 : 8;
        } else {
            tertiaryCardVisibility = 0;
        }
        int privateLabelRes = (dirtyFlags1 & 0x400L) != 0L ? 2131952165 : 0;
        int surfaceColor;
        int surfaceColorRes;
        // Three outcomes. With none of the surface bits, both id and value are 0. With only the
        // bits that need the id, the id is set but no value is fetched. With 0x10000000000 or
        // second-word 0x1020, the color value is fetched as well, for the stroke and tertiary
        // colors.
        if ((dirtyFlags & 0x110010000000L) == 0L && (dirtyFlags1 & 0x1022L) == 0L) {
            surfaceColor = 0;
            surfaceColorRes = 0;
        } else if ((dirtyFlags & 0x10000000000L) == 0L && (dirtyFlags1 & 0x1020L) == 0L) {
            surfaceColor = 0;
            surfaceColorRes = 2131034391;
        } else {
            surfaceColor = getRoot().getContext().getColor(2131034391);
            surfaceColorRes = 2131034391;
        }
        int viewHintRes = (dirtyFlags & 0x2000000L) != 0L ? 2131952186 : 0;
        int publicCardColorRes = (dirtyFlags1 & 8L) != 0L ? 2131034189 : 0;
        int editingIconRes = (dirtyFlags1 & 1L) != 0L ? 2131165429 : 0;
        int editingHintRes = (dirtyFlags & 0x4000000L) != 0L ? 2131952185 : 0;
        int collapsedStatusTextRes = (dirtyFlags & 0x20000000000000L) != 0L ? 2131951765 : 0;
        int expandedIconRes = (dirtyFlags & 0x1000000000L) != 0L ? 2131165572 : 0;
        int viewIconRes = (dirtyFlags & 0x8000000000000000L) != 0L ? 2131165463 : 0;
        int accentColorRes;
        int accentColor;
        // The accent id is needed for the card background and the collapsed status card. Its color
        // value is fetched only when studies exist (0x80000000000000), which is the case where the
        // tertiary card uses it.
        if ((dirtyFlags & 0x80000008000000L) == 0L && (dirtyFlags1 & 0x80L) == 0L) {
            accentColorRes = 0;
            accentColor = 0;
        } else if ((dirtyFlags & 0x80000000000000L) != 0L) {
            accentColor = getRoot().getContext().getColor(2131034274);
            accentColorRes = 2131034274;
        } else {
            accentColorRes = 2131034274;
            accentColor = 0;
        }
        int doneTextRes = (dirtyFlags & 0x1000000000000L) != 0L ? 2131951729 : 0;
        int publicLabelRes = (dirtyFlags1 & 0x200L) != 0L ? 2131952235 : 0;
        int primaryColor;
        int primaryColorRes;
        // The primary color value is fetched only when following with no studies (0x100000000 or
        // second-word 0x40); in every other matching case only its id is kept.
        if ((dirtyFlags & 0x500000000L) == 0L && (dirtyFlags1 & 0x144L) == 0L) {
            primaryColorRes = 0;
            primaryColor = 0;
        } else if ((dirtyFlags & 0x100000000L) != 0L || (dirtyFlags1 & 0x40L) != 0L) {
            primaryColor = getRoot().getContext().getColor(2131034144);
            primaryColorRes = 2131034144;
        } else {
            primaryColorRes = 2131034144;
            primaryColor = 0;
        }
        long followMineFlags = dirtyFlags & 0x1a00000L;
        int cardBackgroundColor;
        Drawable editButtonIcon;
        int boxBackgroundColor;
        int editButtonTextRes;
        int hintRes;
        int strokeColor;
        int optionTextColor;
        // Each pair of candidates is chosen by the follow flag and then resolved through the
        // context. For example, when following, the hint is the editing hint, the button shows the
        // done text and editing icon, and the input box uses the primary color. When not
        // following, the view hint, edit text, view icon and accent color are used.
        if (followMineFlags != 0L) {
            hintRes = followMine != 0 ? editingHintRes : viewHintRes;
            int optionTextColorRes = followMine == 0 ? mutedColorRes : primaryColorRes;
            int cardBackgroundColorRes = followMine != 0 ? surfaceColorRes : cardColorRes;
            editButtonTextRes = followMine != 0 ? doneTextRes : editTextRes;
            int editButtonIconRes = followMine != 0 ? editingIconRes : viewIconRes;
            int boxBackgroundColorRes = followMine != 0 ? primaryColorRes : accentColorRes;
            strokeColor = followMine != 0 ? surfaceColor : idleStrokeColor;
            optionTextColor = getRoot().getContext().getColor(optionTextColorRes);
            cardBackgroundColor = getRoot().getContext().getColor(cardBackgroundColorRes);
            editButtonIcon = getRoot().getContext().getDrawable(editButtonIconRes);
            boxBackgroundColor = getRoot().getContext().getColor(boxBackgroundColorRes);
        } else {
            editButtonIcon = null;
            strokeColor = 0;
            optionTextColor = 0;
            cardBackgroundColor = 0;
            boxBackgroundColor = 0;
            editButtonTextRes = 0;
            hintRes = 0;
        }
        long statusFlags = dirtyFlags & 0x1c00000L;
        Drawable statusIcon;
        int statusCardColor;
        int statusTextColor;
        if (statusFlags != 0L) {
            // When expanded, the status card takes the surface color and the expanded icon and
            // text. When collapsed, it takes the accent color and the collapsed icon and text. In
            // the collapsed case primaryColorRes is overwritten with the surface id, and the id is
            // not read again after this block.
            int statusCardColorRes = followExpanded ? surfaceColorRes : accentColorRes;
            int statusIconRes = followExpanded ? expandedIconRes : collapsedIconRes;
            if (!followExpanded) {
                statusTextRes = collapsedStatusTextRes;
            }
            if (!followExpanded) {
                primaryColorRes = surfaceColorRes;
            }
            statusCardColor = getRoot().getContext().getColor(statusCardColorRes);
            statusIcon = getRoot().getContext().getDrawable(statusIconRes);
            statusTextColor = getRoot().getContext().getColor(primaryColorRes);
        } else {
            statusIcon = null;
            statusTextColor = 0;
            statusTextRes = 0;
            statusCardColor = 0;
        }
        int tertiaryTextColor;
        int tertiaryIconColor;
        // When following with no studies, the text takes the primary color value and the icon the
        // primary color. Otherwise the text is muted and the icon takes the surface color value.
        if (followStudiesFlags != 0L) {
            tertiaryTextColor = followMineAndEmpty != 0 ? primaryColor : mutedColor;
            tertiaryIconColor = followMineAndEmpty == 0 ? surfaceColor : primaryColor;
        } else {
            tertiaryIconColor = 0;
            tertiaryTextColor = 0;
        }
        // surfaceColor is reused as the no-studies card color. Without the no-studies bit it
        // becomes 0, and when not following it takes the fetched card color.
        if ((dirtyFlags & 0x100000000000000L) != 0L) {
            if (followMine == 0) {
                surfaceColor = cardColor;
            }
        } else {
            surfaceColor = 0;
        }
        long privacyFlags = dirtyFlags & 0x1800004L;
        int privacyLabelRes;
        int privacyCardColor;
        if (privacyFlags != 0L) {
            // private selects the private card color and label; public or null selects the public
            // pair, whose ids were resolved from the second-word bits set above.
            int privacyCardColorRes = profilePrivate ? privateCardColorRes : publicCardColorRes;
            privacyLabelRes = !profilePrivate ? publicLabelRes : privateLabelRes;
            privacyCardColor = getRoot().getContext().getColor(privacyCardColorRes);
        } else {
            privacyCardColor = 0;
            privacyLabelRes = 0;
        }
        int tertiaryCardColor;
        if (followStudiesFlags != 0L) {
            // With no studies, the tertiary card uses the value prepared just above; otherwise it
            // uses the accent color value.
            tertiaryCardColor = studiesEmpty != 0 ? surfaceColor : accentColor;
        } else {
            tertiaryCardColor = 0;
        }
        // Every view here depends only on the follow state, so it is updated together whenever
        // isFollowing or a rebind bit is dirty. Clickability and the enabled state of the name
        // field follow the same flag.
        if (followMineFlags != 0L) {
            badgeCard.setClickable(followMine != 0);
            badgeCard.setCardBackgroundColor(cardBackgroundColor);
            summaryCard.setStrokeColor(strokeColor);
            footerLayout.setClickable(followMine != 0);
            nameInput.setHint(hintRes);
            nameLayout.setEnabled(followMine != 0);
            nameLayout.setBoxStrokeWidth(boxStrokeWidth);
            nameLayout.setBoxBackgroundColor(boxBackgroundColor);
            this.cancelButton.setText(editButtonTextRes);
            this.cancelButton.setIcon(editButtonIcon);
            headerCard.setClickable(followMine != 0);
            headerCard.setCardBackgroundColor(cardBackgroundColor);
            imageArrow.setVisibility(followMineVisibility);
            ViewBindingsKt.tintImage(iconPrimary, optionTextColor);
            labelPrimary.setTextColor(optionTextColor);
            labelSecondary.setTextColor(optionTextColor);
            imageSecondary.setVisibility(followMineVisibility);
            closeButton.setVisibility(followMineVisibility);
            // setElevation exists only from API level 21, so older platforms keep the layout's
            // elevation.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                summaryCard.setElevation(cardElevation);
            }
        }
        // The refresh and cancel buttons are re-applied whenever isMyProfile or openSettings
        // changed.
        if ((dirtyFlags & 0x1803000L) != 0L) {
            refreshButton.setVisibility(headerButtonVisibility);
            this.cancelButton.setVisibility(editButtonVisibility);
        }
        if (followStudiesFlags != 0L) {
            summaryCard.setVisibility(tertiaryCardVisibility);
            summaryCard.setCardBackgroundColor(tertiaryCardColor);
            ViewBindingsKt.tintImage(imageSecondary, tertiaryIconColor);
            labelTertiary.setTextColor(tertiaryTextColor);
        }
        if ((dirtyFlags & 0x1800002L) != 0L) {
            tagFlexbox.setVisibility(chipContainerVisibility);
        }
        // The alpha setters are guarded for API level 11. Five views fade together so the whole
        // daily-progress block looks disabled at 0.5.
        if ((dirtyFlags & 0x1800020L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            avatarImage.setAlpha(progressAlpha);
            emailText.setAlpha(progressAlpha);
            phoneText.setAlpha(progressAlpha);
            this.progressBar.setAlpha(progressAlpha);
            statusText.setAlpha(progressAlpha);
        }
        // Each setter below runs behind the same mask that read its value, so a view is left alone
        // when its source did not change. This also keeps the 0 and null defaults of unread values
        // from being written.
        if ((dirtyFlags & 0x1810000L) != 0L) {
            TextViewBindingAdapter.setText(emailText, errorMessageValue);
        }
        if ((dirtyFlags & 0x1800010L) != 0L) {
            this.bottomLayout.setVisibility(progressSectionVisibility);
        }
        if ((dirtyFlags & 0x1801000L) != 0L) {
            this.infoCard.setVisibility(statusCardVisibility);
        }
        if (statusFlags != 0L) {
            this.infoCard.setCardBackgroundColor(statusCardColor);
            labelQuaternary.setText(statusTextRes);
            labelQuaternary.setTextColor(statusTextColor);
            imageQuaternary.setImageDrawable(statusIcon);
            // setImageTintList needs API level 21; older platforms keep the icon's own colors.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                imageQuaternary.setImageTintList(ColorStateList.valueOf(statusTextColor));
            }
        }
        if ((dirtyFlags & 0x1800080L) != 0L) {
            this.progressBar.setProgress(progress);
        }
        if ((0x1880000L & dirtyFlags) != 0L) {
            // The helper receives the raw resource id; 0 stands for a missing value.
            ViewBindingsKt.setCardColorRes(profileLabelValue, this.contentLayout);
        }
        if ((dirtyFlags & 0x1800040L) != 0L) {
            ViewBindingsKt.setImageFromResource(imageIcon, profileNameValue);
        }
        // The tint is applied after the image resource in the same pass, so a pass that dirties
        // both bits ends with a tinted new image.
        if ((dirtyFlags & 0x1800008L) != 0L) {
            ViewBindingsKt.tintImageFromHex(imageIcon, statusLabelValue);
        }
        if ((0x1840000L & dirtyFlags) != 0L) {
            ViewBindingsKt.setImageFromResource(imageBadge, profileSubtitleValue);
        }
        if ((dirtyFlags & 0x1800001L) != 0L) {
            TextViewBindingAdapter.setText(titleText, shareHandleValue);
        }
        if ((dirtyFlags & 0x1820000L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, profileImageValue);
        }
        if ((dirtyFlags & 0x1800400L) != 0L) {
            cardOptionA.setVisibility(bottomSheetVisibility);
        }
        if (privacyFlags != 0L) {
            cardOptionB.setCardBackgroundColor(privacyCardColor);
            labelOptionB.setText(privacyLabelRes);
        }
        if ((dirtyFlags & 0x1804000L) != 0L) {
            ViewBindingsKt.tintImage(iconSecondary, statusColor);
        }
        if ((dirtyFlags & 0x1808000L) != 0L) {
            TextViewBindingAdapter.setText(labelPrimary, sharePopupValue);
        }
        if ((0x1900000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(labelSecondary, statusMessageValue);
        }
        if ((dirtyFlags & 0x1800800L) != 0L) {
            TextViewBindingAdapter.setText(labelTertiary, addFriendCountLayoutVisibleValue);
        }
        if ((dirtyFlags & 0x1801200L) != 0L) {
            layoutFooter.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x1800100L) != 0L) {
            TextViewBindingAdapter.setText(statusText, toastPopupValue);
        }
    }

    /**
     * Local field 2 is profileStatus; bit 0x4 re-selects the privacy card color and label.
     */
    public final boolean onChangeField2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 20 is statusMessage; bit 0x100000 refreshes labelSecondary's text.
     */
    public final boolean onChangeField20(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16777216L;
            mDirtyFlags_1 = 0L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L || mDirtyFlags_1 != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 15 is uriText; bit 0x8000 refreshes labelPrimary's text.
     */
    public final boolean onChangeField15(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0 is profileLink; bit 0x1 refreshes titleText.
     */
    public final boolean onChangeField0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 17 is profileImage; bit 0x20000 refreshes subtitleText.
     */
    public final boolean onChangeField17(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 8 is toastMessage; bit 0x100 refreshes statusText.
     */
    public final boolean onChangeField8(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 7 is sessionCount; bit 0x80 sets the progress indicator again.
     */
    public final boolean onChangeField7(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1 is studyList, mapped to bit 0x2. Chip visibility and the tertiary card depend
     * on it.
     */
    public final boolean onChangeField1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                return onChangeField0(fieldId);
            case 1:
                return onChangeField1(fieldId);
            case 2:
                return onChangeField2(fieldId);
            case 3:
                return onChangeField3(fieldId);
            case 4:
                return onChangeField4(fieldId);
            case 5:
                return onChangeField5(fieldId);
            case 6:
                return onChangeField6(fieldId);
            case 7:
                return onChangeField7(fieldId);
            case 8:
                return onChangeField8(fieldId);
            case 9:
                return onChangeField9(fieldId);
            case 10:
                return onChangeField10(fieldId);
            case 11:
                return onChangeField11(fieldId);
            case 12:
                return onChangeField12(fieldId);
            case 13:
                return onChangeField13(fieldId);
            case 14:
                return onChangeField14(fieldId);
            case 15:
                return onChangeField15(fieldId);
            case 16:
                return onChangeField16(fieldId);
            case 17:
                return onChangeField17(fieldId);
            case 18:
                return onChangeField18(fieldId);
            case 19:
                return onChangeField19(fieldId);
            case 20:
                return onChangeField20(fieldId);
            case 21:
                return onChangeField21(fieldId);
            case 22:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400000L;
                        changed = true;
                    }
                }
                return changed;
            default:
                return false;
        }
    }

    /**
     * Local field 5 is shareDailyProgress; bit 0x20 re-applies the alpha of the five progress
     * views.
     */
    public final boolean onChangeField5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 4 is showDailyProgress; bit 0x10 re-applies the progress section's visibility.
     */
    public final boolean onChangeField4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 10 is inSettings; bit 0x400 re-applies cardOptionA's visibility.
     */
    public final boolean onChangeField10(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 11 is addText; bit 0x800 refreshes labelTertiary's text.
     */
    public final boolean onChangeField11(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * The 23 passed to the superclass is the number of observable slots, 0 to 22, that
     * onFieldChange handles. The remaining arguments are bindings slots cast to their view types,
     * including the unbound ones at indices 36 to 46.
     */
    private FragmentProfileBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 23, (MaterialCardView) bindings[23], (TextView) bindings[42], (ImageButton) bindings[3],
                (MaterialCardView) bindings[26], (FlexboxLayout) bindings[25], (ConstraintLayout) bindings[9], (MaterialCardView) bindings[39],
                (TextInputEditText) bindings[22], (TextInputLayout) bindings[21], (ConstraintLayout) bindings[36],
                (MaterialButton) bindings[40], (ImageView) bindings[31], (ImageButton) bindings[37], (TextView) bindings[35], (TextView) bindings[32],
                (ConstraintLayout) bindings[29], (View) bindings[46], (View) bindings[45], (View) bindings[44], (MaterialButton) bindings[4],
                (MaterialCardView) bindings[5], (LinearProgressIndicator) bindings[33], (ConstraintLayout) bindings[1],
                (MaterialCardView) bindings[18], (TextView) bindings[34], (MaterialButton) bindings[38], (MaterialButton) bindings[41],
                (ScrollView) bindings[0], (MaterialButton) bindings[30], (TextView) bindings[43]);
        // The tags used to find bound views while mapping are cleared, so they do not stay on the
        // views.
        badgeCard.setTag(null);
        refreshButton.setTag(null);
        summaryCard.setTag(null);
        tagFlexbox.setTag(null);
        footerLayout.setTag(null);
        nameInput.setTag(null);
        nameLayout.setTag(null);
        avatarImage.setTag(null);
        emailText.setTag(null);
        phoneText.setTag(null);
        bottomLayout.setTag(null);
        cancelButton.setTag(null);
        infoCard.setTag(null);
        progressBar.setTag(null);
        contentLayout.setTag(null);
        headerCard.setTag(null);
        imageIcon = (ImageView) bindings[10];
        imageIcon.setTag(null);
        imageBadge = (ImageView) bindings[11];
        imageBadge.setTag(null);
        imageArrow = (ImageView) bindings[12];
        imageArrow.setTag(null);
        titleText = (TextView) bindings[13];
        titleText.setTag(null);
        subtitleText = (TextView) bindings[14];
        subtitleText.setTag(null);
        cardOptionA = (MaterialCardView) bindings[15];
        cardOptionA.setTag(null);
        cardOptionB = (MaterialCardView) bindings[16];
        cardOptionB.setTag(null);
        labelOptionB = (TextView) bindings[17];
        labelOptionB.setTag(null);
        iconPrimary = (ImageView) bindings[19];
        iconPrimary.setTag(null);
        iconSecondary = (ImageView) bindings[2];
        iconSecondary.setTag(null);
        labelPrimary = (TextView) bindings[20];
        labelPrimary.setTag(null);
        labelSecondary = (TextView) bindings[24];
        labelSecondary.setTag(null);
        imageSecondary = (ImageView) bindings[27];
        imageSecondary.setTag(null);
        labelTertiary = (TextView) bindings[28];
        labelTertiary.setTag(null);
        labelQuaternary = (TextView) bindings[6];
        labelQuaternary.setTag(null);
        imageQuaternary = (AppCompatImageView) bindings[7];
        imageQuaternary.setTag(null);
        layoutFooter = (LinearLayout) bindings[8];
        layoutFooter.setTag(null);
        statusText.setTag(null);
        scrollView.setTag(null);
        closeButton.setTag(null);
        // Links the root view to this binding.
        setRootTag(view);
        // The constructor starts with only the full-rebind bit and an empty second word, then
        // schedules the first pass, which reads every LiveData.
        synchronized (this) {
            mDirtyFlags = 16777216L;
            mDirtyFlags_1 = 0L;
        }
        requestRebind();
    }
}
