/*
 * Abstract data-binding base holding only a public ToggleViewModel field; it forwards its
 * constructor arguments unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.ToggleViewModel;

public abstract class ViewModelBindingBase extends ViewDataBinding {
  public ToggleViewModel viewModel;

  public ViewModelBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
