/*
 * Binds an FLPTimerSetupViewModel to a setup screen's two buttons. Three LiveData values,
 * saveButtonText, saveEnabled and saveVisible, are observed in slots 0 to 2, and each change sets
 * a bit in mDirtyFlags. executeBindings takes and clears those bits and re-reads only the matching
 * LiveData. It then sets the primary button's text, icon and enabled state and the secondary
 * button's enabled state. Setters and listeners only mark bits and request a rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.FLPTimerSetupViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;

public class TimerSetupBindingImpl extends TimerSetupBindingBase {
  /**
   * Maps view ids to bindings-array indices 4 to 10 for views found by id; indices 0 to 3 are the
   * tagged root, the inner layout and the two buttons.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297519, 4);
    sViewsWithIds.put(2131297029, 5);
    sViewsWithIds.put(2131296527, 6);
    sViewsWithIds.put(2131297604, 7);
    sViewsWithIds.put(2131297555, 8);
    sViewsWithIds.put(2131297556, 9);
    sViewsWithIds.put(2131296783, 10);
  }

  // 0x1 saveButtonText, 0x2 saveEnabled, 0x4 saveVisible, 0x8 viewModel, 0x10 initial bind,
  // 0x20 / 0x40 icon choice for saveVisible false / true
  public long mDirtyFlags = -1L;

  public TimerSetupBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private TimerSetupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three registration slots, 0 to 2; the header and footer includes get HeaderBinding or
    // FooterBinding only when their view was found, and null otherwise.
    super(bindingComponent, root, 3
      , (ImageButton) bindings[6]
      , (FrameLayout) bindings[10]
      , bindings[5] != null ? HeaderBinding.bind((View) bindings[5]) : null
      , (ConstraintLayout) bindings[0]
      , (MaterialButton) bindings[3]
      , (MaterialButton) bindings[2]
      , bindings[4] != null ? FooterBinding.bind((View) bindings[4]) : null
      , (TextView) bindings[8]
      , (TextView) bindings[9]
      , (LinearLayout) bindings[7]
      );
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.rootLayout.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    setRootTag(root);
    synchronized(this) {
      // Only the initial-bind bit; 0x10 is in every read mask, so the first pass reads all three
      // LiveData.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object item) {
    // Always false; the model is set only through setViewModel.
    return false;
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x10L;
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
  public final void setViewModel(FLPTimerSetupViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x8 is in all three read masks, so a new model re-registers all three LiveData.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(113);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Matching the registrations in executeBindings, slot 0 is saveButtonText and sets 0x1, slot 1
    // is saveEnabled and sets 0x2, and slot 2 is saveVisible and sets 0x4; only fieldId 0 counts.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelU(fieldId);
      case 1 :
        return onChangeViewModelV(fieldId);
      case 2 :
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x4L;
          }
          return true;
        }
        return false;
    }
    return false;
  }
  public final boolean onChangeViewModelU(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelV(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot, then zero, under the lock; bits set while the views below are written start
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData viewModelU = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelWGetValue = false;
    FLPTimerSetupViewModel viewModel = this.viewModel;
    String viewModelVGetValue = null;
    androidx.lifecycle.LiveData viewModelV = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUGetValue = false;
    androidx.lifecycle.LiveData viewModelW = null;

    if ((dirtyFlags & 0x1fL) != 0) {

        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.saveButtonText
                    viewModelV = viewModel.getSaveButtonText();
                }
                updateLiveDataRegistration(0, viewModelV);

                if (viewModelV != null) {
                    // read viewModel.saveButtonText.getValue()
                    viewModelVGetValue = (String) viewModelV.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.saveEnabled
                    viewModelU = viewModel.getSaveEnabled();
                }
                updateLiveDataRegistration(1, viewModelU);

                // safeUnbox maps a null model, LiveData or value to false, which disables both
                // buttons.
                androidxDatabindingViewDataBindingSafeUnboxViewModelUGetValue = ViewDataBinding.safeUnbox(viewModelU != null ? (Boolean) viewModelU.getValue() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.saveVisible
                    viewModelW = viewModel.getSaveVisible();
                }
                updateLiveDataRegistration(2, viewModelW);

                androidxDatabindingViewDataBindingSafeUnboxViewModelWGetValue = ViewDataBinding.safeUnbox(viewModelW != null ? (Boolean) viewModelW.getValue() : null);
                // The choice bits go into the local copy only, never into mDirtyFlags: 0x40 when
                // saveVisible is true, 0x20 when it is false or null.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelWGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
    }

    // Worked case: saveVisible true sets 0x40, so enabledIconId gets its drawable id and
    // disabledIconId stays 0, and the ternary below picks enabledIconId. With false the roles
    // swap, so getDrawable receives the id matching saveVisible rather than 0.
    int enabledIconId = (dirtyFlags & 0x40L) != 0 ? 2131165538 : 0;
    int disabledIconId = (dirtyFlags & 0x20L) != 0 ? 2131165451 : 0;
    Drawable primaryIcon = null;
    if ((dirtyFlags & 0x1cL) != 0) {
        // Resolved through the root view's context, so the drawable is styled by that context's
        // theme.
        primaryIcon = getRoot().getContext().getDrawable(androidxDatabindingViewDataBindingSafeUnboxViewModelWGetValue ? enabledIconId : disabledIconId);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        this.primaryButton.setIcon(primaryIcon);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, viewModelVGetValue);
    }
    // saveEnabled drives both buttons at once; saveVisible only picks the primary button's icon
    // and never changes any view's visibility.
    if ((dirtyFlags & 0x1aL) != 0) {
        this.primaryButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelUGetValue);
        this.secondaryButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelUGetValue);
    }
  }
}
