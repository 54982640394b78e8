package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evnelio.app.viewmodel.FLPTagPickerDialogViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;

/**
 * Nothing here is observed: the local field count is 0 and onFieldChange() ignores every change, so executeBindings() only
 * clears the dirty flags.
 */
public class SetupScrollBinding extends ScrollFormBinding {

  /**
   * Maps each view id to its bindings slot. Slots 2 to 8 are cast by index below, and slot 2 is
   * wrapped in its own binding.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131297517, 2);
    sViewsWithIds.put(2131296527, 3);
    sViewsWithIds.put(2131296658, 4);
    sViewsWithIds.put(2131296564, 5);
    sViewsWithIds.put(2131296657, 6);
    sViewsWithIds.put(2131297516, 7);
    sViewsWithIds.put(2131297044, 8);
  }

  public long mDirtyFlags = -1;

  public SetupScrollBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private SetupScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageButton) bindings[3],
        (MaterialButton) bindings[5],
        (View) bindings[6],
        (TextView) bindings[4],
        (MaterialButton) bindings[8],
        (ConstraintLayout) bindings[0]
        ,
        (ScrollView) bindings[7],
        bindings[2] != null ? LayoutLoadingBinding.bind((View) bindings[2]) : null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    synchronized(this) {
      // There is a single bit, and executeBindings() applies nothing. Its only effect is that i() reports
      // pending work until the first executeBindings().
      mDirtyFlags = 0x2L;
    }
    requestRebind();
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

  /**
   * The layout reads nothing from the view model, so it is only stored.
   */
  @Override
  public final void setViewModel(FLPTagPickerDialogViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
