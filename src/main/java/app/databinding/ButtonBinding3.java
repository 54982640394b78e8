/*
 * Binds one MaterialButton to an AddMissedTimeItem: the icon follows the item's enabled flag, and
 * onItemClick() runs the item's action. setVariable() and onFieldChange() set bits in mDirtyFlags
 * under the object lock and request a rebind; executeBindings() takes and clears those bits,
 * reapplies the icon and, only on the first bind, attaches mCallback to the button.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.listeners.ClickHandler;
import com.evnelio.app.viewmodel.AddMissedTimeItem;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ButtonBinding3 extends BaseButtonBinding implements ClickHandler.ClickListener {

  /**
   * Created once with id 1 and this binding as listener; executeBindings() attaches it on the
   * first pass, and the same instance serves every later item.
   */
  public final ClickHandler mCallback;

  /**
   * Stored bits: 0x1 item replaced, 0x2 field 49 changed, 0x4 first bind. Bits 0x8 and 0x10 are
   * set only on executeBindings()'s local copy.
   */
  public long mDirtyFlags = -1;

  public ButtonBinding3(DataBindingComponent bindingComponent, View root) {
    // mapBindings() returns two slots: 0 is the root ConstraintLayout and 1 is the button.
    this(bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private ButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (MaterialButton) bindings[1]);
    this.button.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    mCallback = new ClickHandler(this, 1);
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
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
  public final boolean setVariable(int variableId, Object item) {
    // Any variableId is accepted; a non-null item of another type makes this cast throw
    // ClassCastException.
    AddMissedTimeItem viewModel = (AddMissedTimeItem) item;
    // Registering the item in slot 0 makes its later property changes arrive at onFieldChange()
    // with localFieldId 0; a null item drops the previous registration.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }

    notifyPropertyChanged(53);
    requestRebind();
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        else if (fieldId == 49) {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelEnabled = false;
    AddMissedTimeItem viewModel = this.viewModel;

    // Bits 0x1, 0x2 and 0x4 all lead here, so a replaced item, a changed field 49 or the first
    // bind each reread enabled; with a null item enabled stays false.
    if ((dirtyFlags & 0x7L) != 0) {



      if (viewModel != null) {
        // read viewModel.enabled
        viewModelEnabled = viewModel.enabled;
      }
      if ((dirtyFlags & 0x7L) != 0) {
        if (viewModelEnabled) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
    }
    Drawable buttonIcon = null;
    // the icon is only loaded and shown while the item is not enabled
    Drawable disabledIcon = (dirtyFlags & 0x8L) != 0 ? getRoot().getContext().getDrawable(2131165451) : null;
    if ((dirtyFlags & 0x7L) != 0 && !viewModelEnabled) {
      buttonIcon = disabledIcon;
    }
    // Attaching once is enough because onItemClick() reads the current item at click time instead
    // of capturing it.
    if ((dirtyFlags & 0x4L) != 0) {

      this.button.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.button.setIcon(buttonIcon);
    }
  }

  /**
   * Both arguments are ignored; nothing runs when there is no item or the item has no action.
   */
  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
    // localize variables for thread safety
    // viewModel.action != null
    boolean viewModelOnAddClickJavaLangObjectNull = false;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    AddMissedTimeItem viewModel = this.viewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      // action fun (viewModel) -> viewModel.action.invoke()
      Function0<Unit> viewModelOnAddClickMethodValue = viewModel.action;
      viewModelOnAddClickJavaLangObjectNull = (viewModelOnAddClickMethodValue) != (null);
      if (viewModelOnAddClickJavaLangObjectNull) {
        viewModelOnAddClickMethodValue.invoke();
      }
    }
  }
}
