/*
 * Abstract data-binding base for a timer setup screen. It stores the back, primary and secondary
 * buttons, the root layout and two nested include bindings. It declares setViewModel, which
 * TimerSetupBindingImpl implements to drive the primary and secondary buttons from LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.FLPTimerSetupViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class TimerSetupBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final ImageButton backButton;

  /**
   * May be null: TimerSetupBindingImpl passes null when the included view is absent from the
   * bindings array, and the same holds for timerFooterInclude.
   */
  public final HeaderBinding timerHeaderInclude;

  public final ConstraintLayout rootLayout;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final FooterBinding timerFooterInclude;

  /**
   * TimerSetupBindingImpl.executeBindings reads this once per pass.
   */
  public FLPTimerSetupViewModel viewModel;

  public TimerSetupBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, FrameLayout container, HeaderBinding timerHeaderInclude,
      ConstraintLayout rootLayout, MaterialButton primaryButton,
      MaterialButton secondaryButton, FooterBinding timerFooterInclude, TextView titleText,
      TextView subtitleText, LinearLayout dateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.timerHeaderInclude = timerHeaderInclude;
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.timerFooterInclude = timerFooterInclude;
  }

  public abstract void setViewModel(FLPTimerSetupViewModel viewModel);
}
