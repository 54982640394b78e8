/*
 * Keeps the views of the friends list in sync with five LiveData values of
 * FLPFriendsListViewModel. Changes are recorded as bits in dirtyFlags. LiveData updates arrive in
 * onFieldChange, which routes registration slots 0–4 to handlers that each set one low bit;
 * setFriendsListViewModel sets 0x20 and invalidateAll sets 0x40. After requestRebind,
 * executeBindings takes and clears the bits, re-reads and re-registers only the LiveData whose
 * mask matches, and pushes visibility values and list items to the views. Writes to dirtyFlags
 * after construction hold the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.R;
import com.evnelio.app.viewmodel.FLPFriendsListViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class FriendsListBindingImpl extends FriendsListBinding {

  /**
   * Only slots 6–12 are found by id. Slots 0–5 are not listed here and are filled by mapBindings
   * from the layout itself.
   */
  public static final SparseIntArray sViewsWithIds;

  // view ids mapped to their slots in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.frame, 6);
    sViewsWithIds.put(R.id.rootLayout, 7);
    sViewsWithIds.put(R.id.closeButton, 8);
    sViewsWithIds.put(R.id.acceptButton, 9);
    sViewsWithIds.put(R.id.inviteButton, 10);
    sViewsWithIds.put(R.id.refreshLayout, 11);
    sViewsWithIds.put(R.id.declineButton, 12);
  }

  public final LinearLayout friendsContainer;

  public final LinearLayout inviteContainer;

  public final TextView pendingLabel;

  public final TextView requestsLabel;

  /**
   * Bit set of pending work: 0x1 to 0x10 mark a change in LiveData slots 0–4, 0x20 a new view
   * model, and 0x40 a full invalidation. The constructor replaces the -1 initializer with 0x40.
   */
  public long dirtyFlags = -1;

  public FriendsListBindingImpl(DataBindingComponent component, View view) {
    // 13 is the size of the bindings array, one entry for each slot from 0 to 12.
    this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, sViewsWithIds));
  }

  private FriendsListBindingImpl(DataBindingComponent component, View view,
      Object[] bindings) {
    // A local field count of 5 reserves the five LiveData registration slots used by
    // executeBindings. frame is bound as a nested FrameBinding only when its slot is not null.
    super(component, view, 5
        , (ImageButton) bindings[8]
        , (MaterialButton) bindings[10]
        , (MaterialButton) bindings[9]
        , (ConstraintLayout) bindings[7]
        , (MaterialButton) bindings[12]
        , bindings[6] != null ? FrameBinding.bind((View) bindings[6]) : null
        , (SwipeRefreshLayout) bindings[11]
        , (RecyclerView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Slots 2–5 are the labels and containers whose visibility executeBindings sets; their tags
    // are cleared once they are mapped.
    this.pendingLabel = (TextView) bindings[2];
    this.pendingLabel.setTag(null);
    this.requestsLabel = (TextView) bindings[3];
    this.requestsLabel.setTag(null);
    this.friendsContainer = (LinearLayout) bindings[4];
    this.friendsContainer.setTag(null);
    this.inviteContainer = (LinearLayout) bindings[5];
    this.inviteContainer.setTag(null);
    this.friendsRecycler.setTag(null);
    setRootTag(view);
    // mark everything dirty so the first pass binds all views
    synchronized(this) {
      dirtyFlags = 0x40L;
    }
    // requestRebind schedules executeBindings instead of running it here, so the views get their
    // first values on the next pass.
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Ignores every variable id and returns false, so the view model can only be set through
    // setFriendsListViewModel.
    return false;
  }

  @Override
  public final void setFriendsListViewModel(FLPFriendsListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x20 lies in every mask of executeBindings (0x61, 0x62, 0x64, 0x68, 0x70), so a new model
      // makes all five LiveData be read and registered again.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(113);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // The bits are taken and cleared under the lock. A change that arrives during binding then
    // sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    androidx.lifecycle.LiveData viewModelFriends = null;
    androidx.lifecycle.LiveData viewModelFriendsVisible = null;
    FLPFriendsListViewModel viewModel = this.viewModel;
    int viewModelFriendsVisibleViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData viewModelPendingVisible = null;
    int viewModelPendingVisibleViewVISIBLEViewGONE = 0;
    int viewModelRequestsVisibleViewVISIBLEViewGONE = 0;
    ArrayList viewModelFriendsGetValue = null;
    androidx.lifecycle.LiveData viewModelRequestsVisible = null;
    androidx.lifecycle.LiveData viewModelInviteVisible = null;
    Boolean viewModelFriendsVisibleGetValue = null;
    Boolean viewModelInviteVisibleGetValue = null;
    Boolean viewModelRequestsVisibleGetValue = null;
    Boolean viewModelPendingVisibleGetValue = null;
    int viewModelInviteVisibleViewVISIBLEViewGONE = 0;

    // 0x7f is the union of the seven low bits; when none of them is set, no LiveData is read, and
    // the smaller masks below touch no view.
    if ((dirtyFlags & 0x7fL) != 0) {


      // Worked example: if only the slot 0 LiveData changed, dirtyFlags is 0x1. 0x1 & 0x61 is
      // non-zero, so this block runs, while 0x1 & 0x62, 0x64, 0x68 and 0x70 are all zero, so only
      // friendsContainer gets a new visibility.
      if ((dirtyFlags & 0x61L) != 0) {

        if (viewModel != null) {
          // read viewModel.friendsVisible
          viewModelFriendsVisible = viewModel.getEmptyFollowers();
        }
        // Registers an observer for this LiveData in slot 0 and replaces any earlier one for that
        // slot; passing null, when there is no view model, releases the slot.
        updateLiveDataRegistration(0, viewModelFriendsVisible);


        if (viewModelFriendsVisible != null) {
          // read viewModel.friendsVisible.getValue()
          viewModelFriendsVisibleGetValue = (Boolean) viewModelFriendsVisible.getValue();
        }


        // read ViewDataBinding.safeUnbox(viewModel.friendsVisible.getValue())
        boolean safeUnboxViewModelFriendsVisible = ViewDataBinding.safeUnbox(viewModelFriendsVisibleGetValue);
        if((dirtyFlags & 0x61L) != 0) {
          if(safeUnboxViewModelFriendsVisible) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }
        // A null view model, or a LiveData that holds no value, unboxes to false, so
        // friendsContainer is hidden with GONE.
        viewModelFriendsVisibleViewVISIBLEViewGONE = safeUnboxViewModelFriendsVisible ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x62L) != 0) {

        if (viewModel != null) {
          // read viewModel.inviteVisible
          viewModelInviteVisible = viewModel.getEmptyFollowing();
        }
        updateLiveDataRegistration(1, viewModelInviteVisible);


        if (viewModelInviteVisible != null) {
          // read viewModel.inviteVisible.getValue()
          viewModelInviteVisibleGetValue = (Boolean) viewModelInviteVisible.getValue();
        }


        // read ViewDataBinding.safeUnbox(viewModel.inviteVisible.getValue())
        boolean safeUnboxViewModelInviteVisible = ViewDataBinding.safeUnbox(viewModelInviteVisibleGetValue);
        if((dirtyFlags & 0x62L) != 0) {
          if(safeUnboxViewModelInviteVisible) {
                dirtyFlags |= 0x400L;
          }
          else {
                dirtyFlags |= 0x200L;
          }
        }
        viewModelInviteVisibleViewVISIBLEViewGONE = safeUnboxViewModelInviteVisible ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x64L) != 0) {

        if (viewModel != null) {
          // read viewModel.friends
          viewModelFriends = viewModel.getDisplayFollowersList();
        }
        // The list value may be null when there is no view model or no value yet, and it is passed
        // on unchanged to bindAdapterItems.
        updateLiveDataRegistration(2, viewModelFriends);


        if (viewModelFriends != null) {
          // read viewModel.friends.getValue()
          viewModelFriendsGetValue = (ArrayList) viewModelFriends.getValue();
        }
      }
      // Slots 3 and 4 follow the same pattern: getOccupiedFollowers drives requestsLabel and
      // getOccupiedFollowing drives pendingLabel.
      if ((dirtyFlags & 0x68L) != 0) {

        if (viewModel != null) {
          // read viewModel.requestsVisible
          viewModelRequestsVisible = viewModel.getOccupiedFollowers();
        }
        updateLiveDataRegistration(3, viewModelRequestsVisible);


        if (viewModelRequestsVisible != null) {
          // read viewModel.requestsVisible.getValue()
          viewModelRequestsVisibleGetValue = (Boolean) viewModelRequestsVisible.getValue();
        }


        // read ViewDataBinding.safeUnbox(viewModel.requestsVisible.getValue())
        boolean safeUnboxViewModelRequestsVisible = ViewDataBinding.safeUnbox(viewModelRequestsVisibleGetValue);
        if((dirtyFlags & 0x68L) != 0) {
          if(safeUnboxViewModelRequestsVisible) {
                dirtyFlags |= 0x1000L;
          }
          else {
                dirtyFlags |= 0x800L;
          }
        }
        viewModelRequestsVisibleViewVISIBLEViewGONE = safeUnboxViewModelRequestsVisible ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x70L) != 0) {

        if (viewModel != null) {
          // read viewModel.pendingVisible
          viewModelPendingVisible = viewModel.getOccupiedFollowing();
        }
        updateLiveDataRegistration(4, viewModelPendingVisible);


        if (viewModelPendingVisible != null) {
          // read viewModel.pendingVisible.getValue()
          viewModelPendingVisibleGetValue = (Boolean) viewModelPendingVisible.getValue();
        }


        // read ViewDataBinding.safeUnbox(viewModel.pendingVisible.getValue())
        boolean safeUnboxViewModelPendingVisible = ViewDataBinding.safeUnbox(viewModelPendingVisibleGetValue);
        if((dirtyFlags & 0x70L) != 0) {
          if(safeUnboxViewModelPendingVisible) {
                dirtyFlags |= 0x4000L;
          }
          else {
                dirtyFlags |= 0x2000L;
          }
        }
        viewModelPendingVisibleViewVISIBLEViewGONE = safeUnboxViewModelPendingVisible ? View.VISIBLE : View.GONE;
      }
    }
    // Each view is written only when its own mask matched, so a view whose source did not change
    // keeps its state.
    if ((dirtyFlags & 0x70L) != 0) {
      this.pendingLabel.setVisibility(viewModelPendingVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      this.requestsLabel.setVisibility(viewModelRequestsVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      this.friendsContainer.setVisibility(viewModelFriendsVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      this.inviteContainer.setVisibility(viewModelInviteVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      // Hands the current list, which may be null, to the Kotlin binding adapter bindAdapterItems.
      com.evnelio.app.view.ViewBindingsKt.bindAdapterItems(this.friendsRecycler, viewModelFriendsGetValue);
    }
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Sets only 0x40, which lies in every mask, so the next pass re-reads everything. Bits
          // from earlier changes are dropped because 0x40 already covers them.
          dirtyFlags = 0x40L;
      }
      requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until the first executeBindings, and again whenever a
      // handler or setter leaves a bit set.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot used in executeBindings. A true result tells the
    // library that the change matters, and a rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelFriendsVisible(fieldId);
      case 1 :
        return onChangeViewModelInviteVisible(fieldId);
      case 2 :
        return onChangeViewModelFriends(fieldId);
      case 3 :
        return onChangeViewModelRequestsVisible(fieldId);
      case 4 :
        return onChangeViewModelPendingVisible(fieldId);
    }
    return false;
  }

  public final boolean onChangeViewModelFriendsVisible(int fieldId) {
    // Only field id 0 counts; any other id returns false and leaves the bits unchanged. The other
    // four handlers apply the same rule for slots 1–4, setting bits 0x2, 0x4, 0x8 and 0x10.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  public final boolean onChangeViewModelInviteVisible(int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    return true;
  }

  public final boolean onChangeViewModelFriends(int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    return true;
  }

  public final boolean onChangeViewModelRequestsVisible(int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    return true;
  }

  private boolean onChangeViewModelPendingVisible(int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    return true;
  }

}
