/*
 * Abstract data binding base for the whitelist dialog: it holds the view model and declares
 * setViewModel(), which WhitelistDialogBinding implements to mark itself dirty and rebind the item
 * list.
 */
package app.databinding;

import android.view.View;

import com.evnelio.app.viewmodel.FLPWhitelistDialogViewModel;

public abstract class BaseWhitelistDialogBinding extends androidx.databinding.ViewDataBinding {

  public FLPWhitelistDialogViewModel viewModel;

  public BaseWhitelistDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(FLPWhitelistDialogViewModel viewModel);

  public static final int sDefaultFlag = 0;
}
