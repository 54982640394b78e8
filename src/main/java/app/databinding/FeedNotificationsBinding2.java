/*
 * Binds the feed notifications screen to an FLPFeedNotificationsViewModel: three LiveData values
 * from it set the message text, its visibility and the items of the RecyclerView. setViewModel()
 * sets bit 0x8, and each LiveData change sets its own bit (0x1 text, 0x2 items, 0x4 visibility).
 * executeBindings() rereads only the values whose mask hits a set bit, re-registers that LiveData
 * in its slot so later changes come back through onFieldChange(), and pushes the value to the
 * view. setVariable() always returns false, so the view model is supplied through setViewModel().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.FLPFeedNotificationsViewModel;
import com.evnelio.app.viewmodel.ListItem;

import java.util.ArrayList;

public class FeedNotificationsBinding2 extends FeedNotificationsBinding {

  /**
   * Maps view ids to slots 3 to 6 of the seven-slot array mapBindings() returns; the other slots
   * hold the root, the message text and the list.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131297029, 3);
    sViewsWithIds.put(2131296828, 4);
    sViewsWithIds.put(2131296527, 5);
    sViewsWithIds.put(2131297509, 6);
  }

  public final TextView messageText;

  public long mDirtyFlags = -1;

  public FeedNotificationsBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FeedNotificationsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 becomes the ImageButton argument, 4 a ConstraintLayout, 3 the nested header binding
    // (null if that view is absent), 2 the RecyclerView and 6 the SwipeRefreshLayout; 3 is the
    // number of observed local slots.
    super(bindingComponent, root, 3, (ImageButton) bindings[5],
        (ConstraintLayout) bindings[4],
        bindings[3] != null ? FrameBinding.bind((View) bindings[3]) : null,
        (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[6]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.messageText = (TextView) bindings[1];
    this.messageText.setTag(null);
    this.itemsList.setTag(null);
    setRootTag(root);
    synchronized(this) {
      // Only the first-bind bit is set here. Every mask in executeBindings() (0x1f, 0x19, 0x1a, 0x1c) includes
      // 0x10, so the first pass applies all three bindings.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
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
  public final boolean setVariable(int variableId, Object item) {
    return false;
  }

  @Override
  public final void setViewModel(FLPFeedNotificationsViewModel viewModel) {
    // Only the reference is stored; the LiveData observers are swapped in the next
    // executeBindings(), which bit 0x8 forces to reread all three values.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }

    notifyPropertyChanged(113);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the ones given with each field in executeBindings(): 0 is title, 1 is items, 2 is
    // messageVisibility.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelTitle(fieldId);
      }
      case 1: {
        return onChangeViewModelItems(fieldId);
      }
      case 2: {
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x4L;
          }
          return true;
        }
        return false;
      }
    }
    return false;
  }
  /**
   * Only field id 0, the whole-value change LiveData reports, is marked; any other id returns
   * false and leaves the flags untouched.
   */
  public final boolean onChangeViewModelTitle(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelItems(int fieldId) {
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
    // Copying and then clearing the flags under the lock lets a change that arrives during binding
    // set fresh bits and get its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData viewModelTitle = null;
    String viewModelTitleGetValue = null;
    FLPFeedNotificationsViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData viewModelItems = null;
    androidx.lifecycle.LiveData viewModelMessageVisibilityData = null;
    ArrayList viewModelItemsGetValue = null;
    int viewModelMessageVisibility = 0;
    Integer viewModelMessageVisibilityGetValue = null;

    if ((dirtyFlags & 0x1fL) != 0) {



      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.messageText
          viewModelTitle = viewModel.getMessageText();
        }
        // Re-registering on each pass moves the observer from the previous view model's LiveData
        // to the current one, and a null here drops it so an old view model stops triggering
        // rebinds.
        updateLiveDataRegistration(0, viewModelTitle);


        if (viewModelTitle != null) {
          // read viewModel.messageText.getValue()
          viewModelTitleGetValue = (String) viewModelTitle.getValue();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.notificationList
          viewModelItems = viewModel.getNotificationList();
        }
        updateLiveDataRegistration(1, viewModelItems);


        if (viewModelItems != null) {
          // read viewModel.notificationList.getValue()
          viewModelItemsGetValue = (ArrayList) viewModelItems.getValue();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

        if (viewModel != null) {
          // read viewModel.messageVisibility
          viewModelMessageVisibilityData = viewModel.getMessageVisibility();
        }
        updateLiveDataRegistration(2, viewModelMessageVisibilityData);


        if (viewModelMessageVisibilityData != null) {
          // read viewModel.messageVisibility.getValue()
          viewModelMessageVisibilityGetValue = (Integer) viewModelMessageVisibilityData.getValue();
        }

        // safeUnbox turns a missing value into 0, which is View.VISIBLE, so an unset LiveData
        // leaves the message shown.
        viewModelMessageVisibility = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelMessageVisibilityGetValue));
      }
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      this.messageText.setVisibility(viewModelMessageVisibility);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      TextViewBindingAdapter.setText(this.messageText, viewModelTitleGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // With no view model, or an items LiveData that holds no value, bindAdapterItems receives
      // null.
      ViewBindingsKt.bindAdapterItems(this.itemsList, viewModelItemsGetValue);
    }
  }
}
