package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.view.ViewBindings;
import com.evnelio.app.viewmodel.FLPWhitelistDialogViewModel;
import com.evnelio.app.viewmodel.ListItem;

import java.util.ArrayList;

/**
 * Binds the dialog's list to the view model's whitelistItems.
 */
public class WhitelistDialogBinding extends BaseWhitelistDialogBinding {

  public final RecyclerView itemList;

  /**
   * Dirty bits: 0x1 whitelistItems changed, 0x2 view model replaced, 0x4 first bind. Every path
   * uses mask 0x7, so any of them rebinds the list.
   */
  public long mDirtyFlags = -1;

  public WhitelistDialogBinding(f_2 bindingComponent, View root) {
    this(bindingComponent, root,
        androidx.databinding.o_2.n(bindingComponent, root, 2, null));
  }

  private WhitelistDialogBinding(f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.itemList = (RecyclerView) bindings[1];
    this.itemList.setTag(null);
    I(root);
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    u();
  }

  @Override
  public final boolean i() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final boolean K(ListItem item) {
    return false;
  }

  @Override
  public final void setViewModel(FLPWhitelistDialogViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }

    f(113);
    u();
  }

  @Override
  public final boolean o(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0: {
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
  public final void g() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ArrayList viewModelWhitelistItems = null;
    FLPWhitelistDialogViewModel viewModel = this.viewModel;
    androidx.lifecycle.C_2 viewModelWhitelistItems1 = null;
    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.whitelistItems
        viewModelWhitelistItems1 = viewModel.whitelistItems;
      }
      L(0, viewModelWhitelistItems1);


      if (viewModelWhitelistItems1 != null) {
        // read viewModel.whitelistItems.getValue()
        viewModelWhitelistItems = (ArrayList) viewModelWhitelistItems1.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // If the view model or the list value is null, null is passed here.
      ViewBindings.bindAdapterItems(this.itemList, viewModelWhitelistItems);
    }
  }
}
