/*
 * Binds the focus setup screen to an FLPFocusSetupViewModel: timerReadyStatus decides whether
 * lockButton is enabled, and whitelistVisibility sets purchaseButton's visibility. Bits are 0x1
 * timerReadyStatus changed, 0x2 whitelistVisibility changed, 0x4 view model replaced and 0x8 first
 * bind. Masks 0xd and 0xe each add 0x4 and 0x8 to one LiveData bit, so a change to one value
 * rebinds only its own button. The view model comes through setViewModel(), while setVariable()
 * accepts nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evnelio.app.viewmodel.FLPFocusSetupViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class FocusSetupBinding extends BaseFocusSetupBinding {

  /**
   * Maps view ids to slots 4 to 13 of the fourteen-slot array; slots 0 to 3 are the parent, an
   * inner ConstraintLayout, purchaseButton and lockButton.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131297519, 4);
    sViewsWithIds.put(2131297029, 5);
    sViewsWithIds.put(2131296527, 6);
    sViewsWithIds.put(2131297604, 7);
    sViewsWithIds.put(2131297556, 8);
    sViewsWithIds.put(2131297555, 9);
    sViewsWithIds.put(2131297690, 10);
    sViewsWithIds.put(2131297688, 11);
    sViewsWithIds.put(2131297691, 12);
    sViewsWithIds.put(2131296783, 13);
  }

  public long mDirtyFlags = -1;

  public FocusSetupBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  /**
   * Each slot lands in base parameter order: 13 is scrollLayout, 9 whitelistText, 8 warningText, 7
   * footerLayout, 11 warningView, 10 contentLayout, 12 whitelistSwitch.
   */
  private FocusSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 6 is backButton, 2 purchaseButton, 0 parent and 3 lockButton; the includes at 5 and 4
    // become header and footer bindings, or null when the view is missing, and 2 is the number of
    // observed slots.
    super(bindingComponent, root, 2, (ImageButton) bindings[6],
        (MaterialButton) bindings[2],
        (FrameLayout) bindings[13],
        bindings[5] != null ? FrameBinding.bind((View) bindings[5]) : null,
        (ConstraintLayout) bindings[0],
        (MaterialButton) bindings[3],
        bindings[4] != null ? FooterBinding.bind((View) bindings[4]) : null,
        (TextView) bindings[9], (TextView) bindings[8], (LinearLayout) bindings[7],
        (ImageView) bindings[11], (ConstraintLayout) bindings[10],
        (SwitchMaterial) bindings[12]);
    this.purchaseButton.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.parent.setTag(null);
    this.lockButton.setTag(null);
    setRootTag(root);
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x8L;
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
  public final boolean setVariable(int variableId, Object item) {
    return false;
  }

  @Override
  public final void setViewModel(FLPFocusSetupViewModel viewModel) {
    // Only stores the reference and sets 0x4; the next executeBindings() moves both LiveData
    // registrations over to the new view model.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }

    notifyPropertyChanged(113);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is timerReadyStatus and slot 1 is whitelistVisibility, matching the slots given to
    // them in executeBindings().
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelEnabled(fieldId);
      }
      case 1: {
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
      }
    }
    return false;
  }
  /**
   * Called for slot 0; like slot 1, it reacts only to field id 0, the whole-value change LiveData
   * reports.
   */
  public final boolean onChangeViewModelEnabled(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData viewModelEnabled = null;
    Boolean viewModelEnabledBoxed = null;
    boolean viewModelEnabledGetValue = false;
    FLPFocusSetupViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData viewModelWhitelistVisibility = null;
    Integer viewModelWhitelistVisibilityGetValue = null;
    int viewModelWhitelistVisibilityViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0xfL) != 0) {



      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.timerReadyStatus
          viewModelEnabled = viewModel.getTimerReadyStatus();
        }
        // Re-registering slot 0 on each pass moves the observer to the current view model's
        // LiveData, and a null here removes it so an old view model no longer triggers rebinds.
        updateLiveDataRegistration(0, viewModelEnabled);


        if (viewModelEnabled != null) {
          // read viewModel.timerReadyStatus.getValue()
          viewModelEnabledBoxed = (Boolean) viewModelEnabled.getValue();
        }

        // safeUnbox turns a missing value into false, so the lock button stays disabled until
        // timerReadyStatus holds a value.
        viewModelEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledBoxed);
      }
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.whitelistVisibility
          viewModelWhitelistVisibility = viewModel.getWhitelistVisibility();
        }
        updateLiveDataRegistration(1, viewModelWhitelistVisibility);


        if (viewModelWhitelistVisibility != null) {
          // read viewModel.whitelistVisibility.getValue()
          viewModelWhitelistVisibilityGetValue = (Integer) viewModelWhitelistVisibility.getValue();
        }

        // A missing Integer becomes 0, which is View.VISIBLE, so purchaseButton shows until
        // whitelistVisibility holds a value.
        viewModelWhitelistVisibilityViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelWhitelistVisibilityGetValue));
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {

      this.purchaseButton.setVisibility(viewModelWhitelistVisibilityViewVISIBLEViewGONE);
    }
    // Example: when only timerReadyStatus changes, dirtyFlags is 0x1, so 0x1 & 0xd is nonzero and
    // lockButton updates, while 0x1 & 0xe is zero and purchaseButton is left as it is.
    if ((dirtyFlags & 0xdL) != 0) {

      this.lockButton.setEnabled(viewModelEnabledGetValue);
    }
  }
}
