/*
 * Abstract data binding base that maps no views and only carries a SectionItem view model next to
 * the state ViewDataBinding keeps.
 */
package app.databinding;

import android.view.View;

import com.evnelio.app.viewmodel.SectionItem;

public abstract class BaseListBinding extends androidx.databinding.ViewDataBinding {

  public SectionItem viewModel;

  public BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
