/*
 * Keeps the thread screen's views in step with its view model: every bound value comes from one of
 * six LiveData fields, and each field owns one bit in mDirtyFlags. setViewModel, invalidateAll and
 * the observer callbacks routed through onFieldChange only set bits and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads and re-registers only
 * the marked LiveData, and writes the results to the logo, the avatar image, the search hint, the
 * clear button and the list. Bits 0x40 and 0x80 appear in every mask, so a new view model or a
 * full invalidation refreshes everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.ActivityThreadViewModel;
import com.evnelio.app.viewmodel.ListItem;

import java.util.ArrayList;

public class ActivityThreadBindingImpl extends ActivityThreadBinding {
  /**
   * Lookup table given to mapBindings; each key is paired with the slot of the Object array where
   * its view is stored, and this is how slots 6 to 9 are filled.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Image view in slot 3 that has no field in the base class; executeBindings puts the avatar-id
   * image into it.
   */
  public final ImageView mboundView1;
  
  /**
   * Pending-work bits, read and written only under a lock on this; the constructor replaces the
   * initial -1 with 0x80.
   */
  public long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297029, 6);
    sViewsWithIds.put(2131296828, 7);
    sViewsWithIds.put(2131296527, 8);
    sViewsWithIds.put(2131297509, 9);
  }
  
  public ActivityThreadBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    // mapBindings fills a 10-slot array from the root view, and the private constructor then casts
    // each slot to the view it expects.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 10, null, sViewsWithIds));
  }
  
  private ActivityThreadBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The 6 is the number of observed LiveData slots and matches registration slots 0 to 5 in
    // executeBindings. Slot 6 is wrapped with FrameBinding.bind only when it is present, so
    // toolbarInclude can be null.
    super(paramDataBindingComponent, paramView, 6, (ImageView)paramArrayOfObject[2], (ImageButton)paramArrayOfObject[8], (EditText)paramArrayOfObject[4], (ConstraintLayout)paramArrayOfObject[7], (paramArrayOfObject[6] != null) ? FrameBinding.bind((View)paramArrayOfObject[6]) : null, (ImageButton)paramArrayOfObject[5], (SwipeRefreshLayout)paramArrayOfObject[9], (RecyclerView)paramArrayOfObject[1]);
    // Each bound view has its tag cleared once mapBindings has used it.
    this.logoView.setTag(null);
    this.searchField.setTag(null);
    ((ConstraintLayout)paramArrayOfObject[0]).setTag(null);
    this.mboundView1 = (ImageView)paramArrayOfObject[3];
    this.mboundView1.setTag(null);
    this.clearButton.setTag(null);
    this.listView.setTag(null);
    setRootTag(paramView);
    synchronized (this) {
      // Starting with only 0x80 set makes the first executeBindings run every section.
      this.mDirtyFlags = 0x80L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean setVariable(int variableId, Object paramListItem) {
    // No variable is accepted by id; the view model reaches this binding only through
    // setViewModel.
    return false;
  }
  
  @Override
  public final void setViewModel(ActivityThreadViewModel paramActivityThreadViewModel) {
    this.viewModel = paramActivityThreadViewModel;
    synchronized (this) {
      // Bit 0x40 is in all six section masks, so a new view model re-reads and re-registers every
      // LiveData. With a null model, each slot is registered with null and the views get null or
      // false.
      this.mDirtyFlags |= 0x40L;
    } 
    // Announces the change to this binding's listeners before the rebind is scheduled.
    notifyPropertyChanged(113);
    requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long l;
    synchronized (this) {
      // The flags are copied and zeroed under the lock, so a change that arrives during binding
      // sets fresh bits and schedules another pass instead of being lost.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    ActivityThreadViewModel activityThreadViewModel = this.viewModel;
    // One local holds each LiveData in turn; every section reassigns it when the view model is
    // set, and otherwise it stays null throughout.
    LiveData liveData = null;
    String str1 = null;
    String str2 = null;
    boolean bool = false;
    ArrayList arrayList = null;
    Integer integer1 = null;
    Integer integer2 = null;
    // Bits 0x1-0x20 follow the observed fields, 0x40 the view model, 0x80 the initial full bind.
    if ((0xFFL & l) != 0L) {
      // Example: a comment-hint change sets only 0x1, so l == 0x1 matches 0xC1 here and none of
      // the other masks, and only the search hint is rebound below.
      if ((l & 0xC1L) != 0L) {
        if (activityThreadViewModel != null)
          liveData = activityThreadViewModel.getCommentHint(); 
        // Registration slot 0 is what makes a later value change arrive in onFieldChange as case
        // 0.
        updateLiveDataRegistration(0, liveData);
        if (liveData != null)
          str1 = (String)liveData.getValue(); 
      } 
      if ((l & 0xC2L) != 0L) {
        if (activityThreadViewModel != null)
          liveData = activityThreadViewModel.getAvatarColor(); 
        updateLiveDataRegistration(1, liveData);
        if (liveData != null)
          str2 = (String)liveData.getValue(); 
      } 
      if ((l & 0xC4L) != 0L) {
        if (activityThreadViewModel != null)
          liveData = activityThreadViewModel.globalItemsLive; 
        updateLiveDataRegistration(2, liveData);
        // safeUnbox turns a missing Boolean into false, so the clear button stays disabled while
        // the value is unset.
        bool = ViewDataBinding.safeUnbox((liveData != null) ? (Boolean)liveData.getValue() : null);
      } 
      if ((l & 0xC8L) != 0L) {
        if (activityThreadViewModel != null)
          liveData = activityThreadViewModel.mutableFeedItems; 
        updateLiveDataRegistration(3, liveData);
        if (liveData != null)
          arrayList = (ArrayList)liveData.getValue(); 
      } 
      if ((l & 0xD0L) != 0L) {
        if (activityThreadViewModel != null)
          liveData = activityThreadViewModel.getAvatarId(); 
        updateLiveDataRegistration(4, liveData);
        if (liveData != null)
          integer1 = (Integer)liveData.getValue(); 
      } 
      if ((l & 0xE0L) != 0L) {
        if (activityThreadViewModel != null)
          liveData = activityThreadViewModel.getAvatarInitial(); 
        updateLiveDataRegistration(5, liveData);
        if (liveData != null)
          integer2 = (Integer)liveData.getValue(); 
      } 
    } 
    // Each write checks the same mask as its read, so a view is touched only when its value was
    // just read.
    if ((l & 0xE0L) != 0L)
      ViewBindingsKt.setImageFromResource(this.logoView, integer2); 
    if ((l & 0xC2L) != 0L)
      ViewBindingsKt.tintImageFromHex(this.logoView, str2); 
    if ((l & 0xC1L) != 0L)
      this.searchField.setHint(str1); 
    if ((l & 0xD0L) != 0L)
      ViewBindingsKt.setImageFromResource(this.mboundView1, integer1); 
    if ((l & 0xC4L) != 0L)
      this.clearButton.setEnabled(bool); 
    if ((l & 0xC8L) != 0L)
      ViewBindingsKt.bindAdapterItems(this.listView, arrayList); 
  }
  
  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Replaces all pending bits with the full-bind bit alone; 0x80 by itself still matches
          // every section mask.
          mDirtyFlags = 0x80L;
      }
      requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any set bit counts as pending, including the full-bind bit on its own.
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false; 
    } 
    return true;
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // paramInt1 is the registration slot from executeBindings and paramInt2 the field id. Each
    // slot ORs in its own bit, 1 << slot (slot 5 gives 0x20), and only field id 0 is accepted.
    switch (paramInt1) {
      default:
        // Returning false tells the caller nothing changed, so no rebind is requested.
        return false;
      case 5: {
        LiveData liveData = (LiveData)paramObject;
        if (paramInt2 != 0)
          return false; 
        synchronized (this) {
          this.mDirtyFlags |= 0x20L;
        } 
        return true;
      }
      case 4: {
        LiveData liveData = (LiveData)paramObject;
        return onChangeAvatarId(paramInt2);
      }
      case 3: {
        LiveData liveData = (LiveData)paramObject;
        return onChangeMutableFeedItems(paramInt2);
      }
      case 2: {
        LiveData liveData = (LiveData)paramObject;
        return onChangeErrorMessage(paramInt2);
      }
      case 1: {
        LiveData liveData = (LiveData)paramObject;
        return onChangeAvatarColor(paramInt2);
      }
      case 0:
        break;
    } 
    LiveData liveData = (LiveData)paramObject;
    return onChangeCommentHint(paramInt2);
  }
  
  /**
   * Each onChange helper follows the same pattern: a nonzero field id is ignored; otherwise the
   * slot's bit is set and true is returned so that a rebind follows.
   */
  public final boolean onChangeAvatarId(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
      return true;
    } 
  }
  
  public final boolean onChangeCommentHint(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  public final boolean onChangeAvatarColor(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
      return true;
    } 
  }
  
  /**
   * Sets bit 0x4, which executeBindings reads as the globalItemsLive value that enables the clear
   * button.
   */
  public final boolean onChangeErrorMessage(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
      return true;
    } 
  }
  
  public final boolean onChangeMutableFeedItems(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
      return true;
    } 
  }
}
