/*
 * Holds a row's title, subtitle, icon and container views along with a SimpleViewModel. Binding
 * that model to the views is left to the subclass that implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.SimpleViewModel;

public abstract class TitleRowBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  public final TextView titleView;

  public final ImageView iconView;

  public final TextView subtitleView;

  public final ConstraintLayout rowLayout;

  /**
   * Protected, so only subclasses and classes in app.databinding can write it directly.
   */
  protected SimpleViewModel mViewModel;

  static {
    DEFAULT_FLAGS = 0;
  }

  public TitleRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, TextView subtitleView, ConstraintLayout rowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.rowLayout = rowLayout;
  }

  public abstract void setViewModel(SimpleViewModel viewModel);
}
