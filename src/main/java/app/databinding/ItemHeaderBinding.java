/*
 * Binds one list row to a QuoteItem: the quote goes into labelText and the quote owner into
 * mboundView2. The item is observed in registration slot 0, and onFieldChange turns its property
 * notifications into three dirty bits, so executeBindings can refresh one text, the other, or
 * both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.QuoteItem;

public class ItemHeaderBinding extends TimerTextBinding {
  public static final SparseIntArray sViewsWithIds;
  
  static {
    // Table for mapBindings that pairs its keys with slots 3 and 4 of the Object array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297301, 3);
    sViewsWithIds.put(2131297310, 4);
  }
  
  public long mDirtyFlags = -1L;
  
  public final TextView mboundView2;
  
  public ItemHeaderBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // mapBindings fills five slots, indexes 0 to 4.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 5, null, sViewsWithIds));
  }
  
  private ItemHeaderBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Slot 1 goes to the parent as labelText and slot 2 is kept here; the 1 is the count of
    // observed slots, which holds only the item in slot 0.
    super(paramDataBindingComponent, paramView, 1, (ImageView)paramArrayOfObject[3], (TextView)paramArrayOfObject[1], (TextView)paramArrayOfObject[4]);
    ((ConstraintLayout)paramArrayOfObject[0]).setTag(null);
    this.mboundView2 = (TextView)paramArrayOfObject[2];
    this.mboundView2.setTag(null);
    this.labelText.setTag(null);
    setRootTag(paramView);
    synchronized (this) {
      this.mDirtyFlags = 0x8L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean setVariable(int variableId, Object paramListItem) {
    // Any value is cast to QuoteItem whatever variableId says, so another type throws
    // ClassCastException before any field changes. Registering first routes the item's later
    // notifications to onFieldChange.
    updateRegistration(0, (QuoteItem)paramListItem);
    this.viewModel = (QuoteItem)paramListItem;
    synchronized (this) {
      // Bit 0x1 is in both masks, so a new item refreshes both texts.
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(53);
    requestRebind();
    return true;
  }
  
  @Override
  public final void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    QuoteItem quoteItem = this.viewModel;
    String str1 = null;
    String str2 = null;
    // Bit 0x1 is the item itself, 0x2 its quote, 0x4 its owner, 0x8 the initial full bind.
    if ((0xFL & l) != 0L) {
      // Example: owner property 78 sets 0x4; 0x4 & 0xD is nonzero but 0x4 & 0xB is 0, so only the
      // owner text is rebound. A null item leaves both strings null.
      if ((l & 0xDL) != 0L && quoteItem != null)
        str1 = quoteItem.getQuoteOwner(); 
      if ((l & 0xBL) != 0L && quoteItem != null)
        str2 = quoteItem.getQuote(); 
    } 
    if ((0xDL & l) != 0L)
      TextViewBindingAdapter.setText(this.mboundView2, str1); 
    if ((l & 0xBL) != 0L)
      TextViewBindingAdapter.setText(this.labelText, str2); 
  }
  
  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Drops all pending bits in favour of the full-bind bit alone, which matches both masks.
          mDirtyFlags = 0x8L;
      }
      requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false; 
    } 
    return true;
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Only slot 0, the QuoteItem, is registered; any other slot reports no change.
    if (paramInt1 != 0)
      return false; 
    QuoteItem quoteItem = (QuoteItem)paramObject;
    // paramInt2 is the changed property id; 0 stands for all properties.
    if (paramInt2 == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      } 
    } else if (paramInt2 == 77) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      } 
    } else if (paramInt2 == 78) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
      } 
    } else {
      // Other property ids are ignored and return false, so no rebind follows.
      return false;
    } 
    return true;
  }
}
