/*
 * Drives the hub screen from eight LiveData fields of its view model. Each field owns one bit of
 * mDirtyFlags, with 0x100 marking a new view model and 0x200 a full invalidation. Observer
 * callbacks, setViewModel and invalidateAll only set bits and request a rebind. executeBindings
 * swaps the bits out under the lock, re-reads and re-registers the marked LiveData, and then
 * pushes visibilities, texts, an avatar image and the list items into the views. Because 0x100 and
 * 0x200 appear in every mask, either one refreshes all eight values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.FLPWellnessHubViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class FLPWellnessHubBindingImpl extends FLPWellnessHubBinding {
  /**
   * Table passed to mapBindings; its keys pair with slots 9 to 13 of the Object array, and this is
   * how those slots are filled.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Card view in slot 2 with no field in the base class; its visibility follows getUrlVisibility.
   */
  public final MaterialCardView mboundView2;
  
  /**
   * Pending-work bits, read and written only under a lock on this; the constructor replaces the
   * initial -1 with 0x200.
   */
  public long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296865, 9);
    sViewsWithIds.put(2131297019, 10);
    sViewsWithIds.put(2131297685, 11);
    sViewsWithIds.put(2131297509, 12);
    sViewsWithIds.put(2131297352, 13);
  }
  
  public FLPWellnessHubBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    // mapBindings fills 14 slots, indexes 0 to 13, which the private constructor casts one by one.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 14, null, sViewsWithIds));
  }
  
  private FLPWellnessHubBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The 8 is the number of observed LiveData slots and matches registrations 0 to 7. Slot 3
    // becomes menuButton and slot 4 becomes backButton, so their visibilities come from
    // getPauseVisibility and getPlayVisibility respectively.
    super(paramDataBindingComponent, paramView, 8, (ImageView)paramArrayOfObject[5], (ProgressBar)paramArrayOfObject[6], (ImageView)paramArrayOfObject[9], (LinearLayout)paramArrayOfObject[10], (ImageButton)paramArrayOfObject[4], (ImageButton)paramArrayOfObject[3], (LinearLayout)paramArrayOfObject[13], (TextView)paramArrayOfObject[8], (TextView)paramArrayOfObject[7], (SwipeRefreshLayout)paramArrayOfObject[12], (RecyclerView)paramArrayOfObject[1], (TabLayout)paramArrayOfObject[11]);
    this.avatarView.setTag(null);
    this.loadingBar.setTag(null);
    ((ConstraintLayout)paramArrayOfObject[0]).setTag(null);
    this.mboundView2 = (MaterialCardView)paramArrayOfObject[2];
    this.mboundView2.setTag(null);
    this.backButton.setTag(null);
    this.menuButton.setTag(null);
    this.artistView.setTag(null);
    this.emptyMessageView.setTag(null);
    this.postList.setTag(null);
    setRootTag(paramView);
    synchronized (this) {
      // With only 0x200 set, the first pass runs every section.
      this.mDirtyFlags = 0x200L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean setVariable(int variableId, Object paramListItem) {
    return false;
  }
  
  @Override
  public final void setViewModel(FLPWellnessHubViewModel paramFLPWellnessHubViewModel) {
    this.viewModel = paramFLPWellnessHubViewModel;
    synchronized (this) {
      // 0x100 is in all eight section masks, so swapping the model re-reads and re-registers every
      // LiveData. A null model leaves the texts and the list null and sets every visibility to 0.
      this.mDirtyFlags |= 0x100L;
    } 
    notifyPropertyChanged(113);
    requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long l;
    synchronized (this) {
      // Taking and zeroing the flags under the lock lets a change that arrives mid-bind set new
      // bits and schedule another pass.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    FLPWellnessHubViewModel fLPWellnessHubViewModel = this.viewModel;
    // One local serves every section; it is reassigned only when the view model is set, so with no
    // model it stays null throughout.
    LiveData liveData = null;
    int i = 0;
    int j = 0;
    int k = 0;
    String str1 = null;
    int m = 0;
    ArrayList arrayList = null;
    String str2 = null;
    String str3 = null;
    // Bits 0x1-0x80 follow the observed fields, 0x100 the view model, 0x200 the initial full bind.
    if ((0x3FFL & l) != 0L) {
      // Example: a pause-visibility change sets 0x1 alone; 0x1 & 0x301 is nonzero while the seven
      // other masks give 0, so only menuButton's visibility is refreshed.
      if ((l & 0x301L) != 0L) {
        if (fLPWellnessHubViewModel != null)
          liveData = fLPWellnessHubViewModel.getPauseVisibility(); 
        updateLiveDataRegistration(0, liveData);
        // safeUnbox maps a missing Integer to 0, which is View.VISIBLE, so an unset visibility
        // shows its view.
        i = ViewDataBinding.safeUnbox((liveData != null) ? (Integer)liveData.getValue() : null);
      } 
      if ((l & 0x302L) != 0L) {
        if (fLPWellnessHubViewModel != null)
          liveData = fLPWellnessHubViewModel.getUrlVisibility(); 
        updateLiveDataRegistration(1, liveData);
        j = ViewDataBinding.safeUnbox((liveData != null) ? (Integer)liveData.getValue() : null);
      } 
      if ((l & 0x304L) != 0L) {
        if (fLPWellnessHubViewModel != null)
          liveData = fLPWellnessHubViewModel.getPlayVisibility(); 
        updateLiveDataRegistration(2, liveData);
        k = ViewDataBinding.safeUnbox((liveData != null) ? (Integer)liveData.getValue() : null);
      } 
      if ((l & 0x308L) != 0L) {
        if (fLPWellnessHubViewModel != null)
          liveData = fLPWellnessHubViewModel.getTitleText(); 
        updateLiveDataRegistration(3, liveData);
        if (liveData != null)
          str1 = (String)liveData.getValue(); 
      } 
      if ((l & 0x310L) != 0L) {
        if (fLPWellnessHubViewModel != null)
          liveData = fLPWellnessHubViewModel.getLoadingVisibility(); 
        updateLiveDataRegistration(4, liveData);
        m = ViewDataBinding.safeUnbox((liveData != null) ? (Integer)liveData.getValue() : null);
      } 
      if ((l & 0x320L) != 0L) {
        if (fLPWellnessHubViewModel != null)
          liveData = fLPWellnessHubViewModel.getTrackItems(); 
        updateLiveDataRegistration(5, liveData);
        if (liveData != null)
          arrayList = (ArrayList)liveData.getValue(); 
      } 
      if ((l & 0x340L) != 0L) {
        if (fLPWellnessHubViewModel != null)
          liveData = fLPWellnessHubViewModel.getSubtitleText(); 
        updateLiveDataRegistration(6, liveData);
        if (liveData != null)
          str2 = (String)liveData.getValue(); 
      } 
      if ((l & 0x380L) != 0L) {
        if (fLPWellnessHubViewModel != null)
          liveData = fLPWellnessHubViewModel.getArtistText(); 
        updateLiveDataRegistration(7, liveData);
        if (liveData != null)
          str3 = (String)liveData.getValue(); 
      } 
    } 
    // Each write checks the same mask as its read. The subtitle string goes to loadImageInto for
    // the avatar, while getTitleText fills the empty-message text and getArtistText fills the
    // artist text.
    if ((0x340L & l) != 0L)
      ViewBindingsKt.loadImageInto(this.avatarView, str2); 
    if ((0x310L & l) != 0L)
      this.loadingBar.setVisibility(m); 
    if ((l & 0x302L) != 0L)
      this.mboundView2.setVisibility(j); 
    if ((l & 0x304L) != 0L)
      this.backButton.setVisibility(k); 
    if ((l & 0x301L) != 0L)
      this.menuButton.setVisibility(i); 
    if ((0x380L & l) != 0L)
      TextViewBindingAdapter.setText(this.artistView, str3); 
    if ((0x308L & l) != 0L)
      TextViewBindingAdapter.setText(this.emptyMessageView, str1); 
    if ((l & 0x320L) != 0L)
      ViewBindingsKt.bindAdapterItems(this.postList, arrayList); 
  }
  
  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Replaces any pending bits with the full-bind bit alone, which still matches every
          // mask.
          mDirtyFlags = 0x200L;
      }
      requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Returns true whenever any bit is set, even if only the full-bind bit is.
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false; 
    } 
    return true;
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // paramInt1 is the registration slot and paramInt2 the field id. Each slot sets bit 1 << slot
    // (slot 7 gives 0x80), and only field id 0 counts as a change.
    switch (paramInt1) {
      default:
        // An unknown slot returns false, so no rebind is requested.
        return false;
      case 7: {
        LiveData liveData = (LiveData)paramObject;
        if (paramInt2 != 0)
          return false; 
        synchronized (this) {
          this.mDirtyFlags |= 0x80L;
        } 
        return true;
      }
      case 6: {
        LiveData liveData = (LiveData)paramObject;
        return onChangeSubtitleText(paramInt2);
      }
      case 5: {
        LiveData liveData = (LiveData)paramObject;
        return onChangeTrackItems(paramInt2);
      }
      case 4: {
        LiveData liveData = (LiveData)paramObject;
        return onChangeLoadingVisibility(paramInt2);
      }
      case 3: {
        LiveData liveData = (LiveData)paramObject;
        return onChangeTitleText(paramInt2);
      }
      case 2: {
        LiveData liveData = (LiveData)paramObject;
        return onChangePlayVisibility(paramInt2);
      }
      case 1: {
        LiveData liveData = (LiveData)paramObject;
        return onChangeUrlVisibility(paramInt2);
      }
      case 0:
        break;
    } 
    LiveData liveData = (LiveData)paramObject;
    return onChangePauseVisibility(paramInt2);
  }
  
  /**
   * The onChange helpers share one shape: they ignore any nonzero field id; otherwise they set the
   * slot's bit and return true so the caller requests a rebind.
   */
  public final boolean onChangePauseVisibility(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
      return true;
    } 
  }
  
  public final boolean onChangePlayVisibility(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
      return true;
    } 
  }
  
  /**
   * Slot 1 maps to bit 0x2, which drives mboundView2's visibility.
   */
  public final boolean onChangeUrlVisibility(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
      return true;
    } 
  }
  
  /**
   * Bit 0x40 feeds the avatar image, not a text view.
   */
  public final boolean onChangeSubtitleText(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x40L;
      return true;
    } 
  }
  
  public final boolean onChangeLoadingVisibility(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
      return true;
    } 
  }
  
  public final boolean onChangeTrackItems(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
      return true;
    } 
  }
  
  public final boolean onChangeTitleText(int paramInt) {
    if (paramInt != 0)
      return false; 
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
      return true;
    } 
  }
}
