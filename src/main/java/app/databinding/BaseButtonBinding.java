/*
 * Abstract data binding base that keeps one MaterialButton and an AddMissedTimeItem view model;
 * ButtonBinding3 assigns the view model in setVariable() and reads it when binding and in
 * onItemClick().
 */
package app.databinding;

import android.view.View;

import com.evnelio.app.viewmodel.AddMissedTimeItem;
import com.google.android.material.button.MaterialButton;

public abstract class BaseButtonBinding extends androidx.databinding.ViewDataBinding {

  public final MaterialButton button;

  public AddMissedTimeItem viewModel;

  public BaseButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
