/*
 * Keeps three TextViews (label, value and hint) plus the GroupItemViewModel that a concrete
 * binding applies to them; the constructor only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class SummaryBindingBase extends androidx.databinding.ViewDataBinding {
  public com.evnelio.app.viewmodel.GroupItemViewModel mViewModel;

  public final TextView labelView;

  public final TextView valueView;

  public final TextView hintView;

  public SummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView, TextView valueView, TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.valueView = valueView;
    this.hintView = hintView;
  }
}
