/*
 * Binds a single SectionItem to one TextView. setVariable stores and observes the item, while the
 * change handlers and invalidateAll set dirty bits. executeBindings turns any pending bit into a
 * fresh getSectionName read that is written to nameText. The layout maps two slots, the root
 * ConstraintLayout and nameText, and uses one observable registration slot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.SectionItem;

public class ViewModelItemBinding extends BaseListBinding {

  public final TextView nameText;

  /**
   * Bits: 0x1 means the item was replaced or all its properties changed, 0x2 that property id 82
   * changed, and 0x4 a full invalidation.
   */
  public long dirtyFlags = -1;

  public ViewModelItemBinding(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
  }

  private ViewModelItemBinding(DataBindingComponent component, View view, Object[] bindings) {
    // One local field, slot 0, observes the bound SectionItem.
    super(component, view, 1);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.nameText = (TextView) bindings[1];
    this.nameText.setTag(null);
    setRootTag(view);
    // mark everything dirty so the first pass binds all views
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // variableId is not checked, and any value is cast to SectionItem, so a value of another type
    // throws ClassCastException before anything is stored. Registering slot 0 first lets later
    // property changes reach onChangeViewModel.
    updateRegistration(0, (SectionItem) value);
    this.viewModel = (SectionItem) value;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(53);
    requestRebind();
    return true;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelSectionName = null;
    SectionItem viewModel = this.viewModel;

    // 0x7 covers all three bits, so any pending change re-reads the name, and a null item writes
    // null text. Example: a change to property 82 sets 0x2, 0x2 & 0x7 is non-zero, and nameText is
    // updated.
    if ((dirtyFlags & 0x7L) != 0) {
      viewModelSectionName = viewModel != null ? viewModel.getSectionName() : null;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, viewModelSectionName);
    }
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          dirtyFlags = 0x4L;
      }
      requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((SectionItem) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(SectionItem ViewModel, int fieldId) {
    // Field id 0 means the whole item changed, and 82 is the only single property this binding
    // reacts to; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }

    else if (fieldId == 82) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
        return true;
      }
    }

    return false;
  }

}
