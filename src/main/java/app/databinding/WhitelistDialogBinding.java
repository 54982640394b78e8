/*
 * Binds the whitelist dialog's RecyclerView to the whitelistItems LiveData of an
 * FLPWhitelistDialogViewModel. Bits are 0x1 LiveData changed, 0x2 view model replaced and 0x4
 * first bind; each falls under mask 0x7, so any of them rereads the list and hands it to
 * bindAdapterItems.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.FLPWhitelistDialogViewModel;
import com.evnelio.app.viewmodel.ListItem;

import java.util.ArrayList;

public class WhitelistDialogBinding extends BaseWhitelistDialogBinding {

  public final RecyclerView itemList;

  public long mDirtyFlags = -1;

  public WhitelistDialogBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots come back: 0 is the root ConstraintLayout and 1 is the RecyclerView.
    this(bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private WhitelistDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.itemList = (RecyclerView) bindings[1];
    this.itemList.setTag(null);
    setRootTag(root);
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x4L;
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
    // Always returns false, so no variable is set through this generic path; setViewModel() is
    // used instead.
    return false;
  }

  @Override
  public final void setViewModel(FLPWhitelistDialogViewModel viewModel) {
    // Only the reference is stored here; bit 0x2 makes the next executeBindings() observe the new
    // view model's LiveData.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }

    notifyPropertyChanged(113);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        // Only field id 0, the whole-value change, marks the list dirty; other ids return false.
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
      }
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
    ArrayList viewModelWhitelistItems = null;
    FLPWhitelistDialogViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData viewModelWhitelistItems1 = null;
    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.whitelistItems
        viewModelWhitelistItems1 = viewModel.getWhitelistItems();
      }
      // Re-registering on each pass moves slot 0 to the current LiveData, and a null here removes
      // the observer left on a previous view model.
      updateLiveDataRegistration(0, viewModelWhitelistItems1);


      if (viewModelWhitelistItems1 != null) {
        // read viewModel.whitelistItems.getValue()
        viewModelWhitelistItems = (ArrayList) viewModelWhitelistItems1.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Receives null when there is no view model or the LiveData holds no value yet.
      ViewBindingsKt.bindAdapterItems(this.itemList, viewModelWhitelistItems);
    }
  }
}
