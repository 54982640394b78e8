package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.SettingsViewModel;

import java.util.ArrayList;

/**
 * Bit 0x4 marks the first bind. The constructor replaces the -1 start value with that bit alone.
 */
public class SettingsListBindingImpl extends SettingsListBindingBase {
  // 0x1 viewModel.settingsItems, 0x2 viewModel, 0x4 initial bind
  public long mDirtyFlags = -1L;

  public SettingsListBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Two slots and no id map. The root and the list come from slots 0 and 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private SettingsListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One registration slot, slot 0, which holds viewModel.settingsItems.
    super(bindingComponent, root, 1
      , (RecyclerView) bindings[1]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.listView.setTag(null);
    setRootTag(root);
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object item) {
    return false;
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
  public final void setViewModel(SettingsViewModel ViewModel) {
    this.viewModel = ViewModel;
    // Marks 0x2 under the lock so the next executeBindings re-reads viewModel.settingsItems from the new
    // model.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(113);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Only slot 0 is registered. Any other slot, or a fieldId other than 0, returns false.
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock, so changes made during binding stay pending.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SettingsViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData viewModelY = null;
    ArrayList viewModelYGetValue = null;

    // 0x7 = settingsItems 0x1 | viewModel 0x2 | initial 0x4. Any one of them rebinds the whole list.
    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.settingsItems
                    viewModelY = viewModel.getSettingsItems();
                }
                updateLiveDataRegistration(0, viewModelY);

                if (viewModelY != null) {
                    // read viewModel.settingsItems.getValue()
                    viewModelYGetValue = (ArrayList) viewModelY.getValue();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Receives null when the model, settingsItems or its value is null. What null does is up to
        // bindAdapterItems.
        ViewBindingsKt.bindAdapterItems(this.listView, viewModelYGetValue);
    }
  }
}
