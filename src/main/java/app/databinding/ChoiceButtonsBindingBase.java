/*
 * Base binding that keeps two buttons, an included label binding and a content frame, plus the
 * EditButtonItem that a subclass binds to them. Its constructor only stores the given views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public abstract class ChoiceButtonsBindingBase extends androidx.databinding.ViewDataBinding {
  /**
   * Assigned by ChoiceButtonsBinding.setVariable and read there on each click.
   */
  public com.evnelio.app.viewmodel.EditButtonItem mViewModel;

  public final com.google.android.material.button.MaterialButton leftButton;

  public final com.google.android.material.button.MaterialButton rightButton;

  /**
   * Binding of an included layout, which is null when that include is absent from the layout.
   */
  public final app.databinding.CardLabelBinding bottomBar;

  public final android.widget.FrameLayout contentFrame;

  public ChoiceButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, MaterialButton leftButton, MaterialButton rightButton,
      CardLabelBinding bottomBar, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.bottomBar = bottomBar;
    this.contentFrame = contentFrame;
  }
}
