/*
 * Minimal base binding that holds a SectionTitleItemViewModel for a subclass and passes the
 * binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.SectionTitleItemViewModel;

public abstract class ViewModelBaseBinding extends ViewDataBinding {
  public SectionTitleItemViewModel mViewModel;

  public ViewModelBaseBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
