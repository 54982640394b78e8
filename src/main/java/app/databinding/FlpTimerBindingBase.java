/*
 * Abstract data-binding base for a timer screen that stores its buttons, layouts, text views and
 * pager as final fields and declares setViewModel for a subclass to implement. FlpTimerBindingImpl
 * supplies the views from its mapBindings array. Its setViewModel stores the model in the
 * viewModel field and marks it dirty, so that its executeBindings re-reads the model's LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evnelio.app.viewmodel.FLPTimerViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FlpTimerBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final MaterialButton actionButton;

  public final FrameLayout container;

  public final ConstraintLayout contentLayout;

  public final ImageButton backButton;

  public final ConstraintLayout headerLayout;

  public final TextView labelView;

  public final TextView valueView;

  public final TextView titleView;

  public final ConstraintLayout footerLayout;

  public final ViewPager2 pager;

  public final ImageButton nextButton;

  public final ImageButton toggleButton;

  /**
   * FlpTimerBindingImpl.executeBindings copies this into a local once per pass, so a model swapped
   * during a pass takes effect on the following pass.
   */
  public FLPTimerViewModel viewModel;

  public FlpTimerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, FrameLayout container, ImageView quoteLabel,
      ImageView quoteDivider, ImageView quotePic, ImageButton backButton, ConstraintLayout headerLayout,
      ConstraintLayout contentLayout, TextView labelView, TextView valueView, TextView titleView,
      ImageButton toggleButton, ConstraintLayout footerLayout, ViewPager2 pager,
      ImageButton nextButton) {
    // Only the first three arguments reach ViewDataBinding; the local field count sets how many
    // LiveData registration slots the binding has.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.backButton = backButton;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
    this.valueView = valueView;
    this.titleView = titleView;
    this.toggleButton = toggleButton;
    this.footerLayout = footerLayout;
    this.pager = pager;
    this.nextButton = nextButton;
  }

  public abstract void setViewModel(FLPTimerViewModel viewModel);
}
