/*
 * Binding for a header row that accepts a TimerSetupHeaderItem but writes nothing to its views. It
 * only tracks dirty bits, so the library's rebind cycle can run and settle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.TimerSetupHeaderItem;

public class SingleTextItemBinding extends SingleTextBindingBase {
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1L;
  
  static {
    // Pairs its single key with slot 1 of the array that mapBindings fills.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297080, 1);
  }
  
  public SingleTextItemBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 2, null, sViewsWithIds));
  }
  
  private SingleTextItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Slot 1 goes to the base constructor, which does not keep it; the 1 is the observed-slot
    // count.
    super(paramDataBindingComponent, paramView, 1, (TextView)paramArrayOfObject[1]);
    ((ConstraintLayout)paramArrayOfObject[0]).setTag(null);
    setRootTag(paramView);
    synchronized (this) {
      // The full-bind bit 0x2 stays pending until the first executeBindings clears it.
      this.mDirtyFlags = 0x2L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean setVariable(int variableId, Object paramListItem) {
    // The cast makes any value that is not a TimerSetupHeaderItem throw ClassCastException;
    // otherwise the item is neither stored nor registered, and true is returned for any
    // variableId.
    TimerSetupHeaderItem timerSetupHeaderItem = (TimerSetupHeaderItem)paramListItem;
    return true;
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Zeroing the flags is the entire bind, and it makes hasPendingBindings return false
      // afterwards.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x2L;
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
    boolean bool = false;
    // Only slot 0 with field id 0 sets bit 0x1 and returns true; anything else returns false.
    if (paramInt1 != 0)
      return false; 
    TimerSetupHeaderItem timerSetupHeaderItem = (TimerSetupHeaderItem)paramObject;
    if (paramInt2 == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        bool = true;
      } 
    } 
    return bool;
  }
}
