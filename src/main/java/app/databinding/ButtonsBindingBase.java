/*
 * Abstract data-binding base that hands its binding component, root view and local field count to
 * ViewDataBinding and keeps three buttons, a close image button plus confirm and cancel buttons,
 * as final fields. Its public TimerSetupItem viewModel field starts null, and nothing in this
 * class assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.TimerSetupItem;
import com.google.android.material.button.MaterialButton;

public abstract class ButtonsBindingBase extends ViewDataBinding {
  public final ImageButton closeButton;

  public final MaterialButton confirmButton;

  public final MaterialButton cancelButton;

  public TimerSetupItem viewModel;

  public ButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hintIcon, ImageButton closeButton, MaterialButton confirmButton,
      MaterialButton cancelButton, TextView primaryHintText, TextView secondaryHintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }
}
