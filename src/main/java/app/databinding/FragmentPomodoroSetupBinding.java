/*
 * Base binding for the pomodoro setup screen. It holds the back and start buttons, the layout and
 * two included bindings, along with the PomodoroSetupViewModel that a subclass assigns. The
 * constructor stores the views it is given and passes the local field count up, and inflate()
 * builds an instance with no parent and no binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.R;
import com.evnelio.app.model.pomodoro.PomodoroSetupViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentPomodoroSetupBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Assigned by the subclass's setViewModel and read when bindings execute.
   */
  public PomodoroSetupViewModel mViewModel;

  public final ImageButton backButton;

  /**
   * frame and pomodoroOptions wrap included layouts and are null when the matching view is absent
   * from the inflated hierarchy.
   */
  public final FrameBinding frame;

  public final ConstraintLayout layout;

  public final MaterialButton startButton;

  public final ContentRowBinding pomodoroOptions;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentPomodoroSetupBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ImageButton backButton, final FrameLayout flContentView,
      final FrameBinding frame, final ConstraintLayout layout, final MaterialButton startButton,
      final ContentRowBinding pomodoroOptions, final TextView tvTitle, final TextView tvSubtitle,
      final LinearLayout llHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.frame = frame;
    this.layout = layout;
    this.startButton = startButton;
    this.pomodoroOptions = pomodoroOptions;
  }

  public abstract void setViewModel(PomodoroSetupViewModel viewModel);

  /**
   * Inflating with a null parent and attachToRoot false means the caller must add getRoot() to a
   * container itself.
   */
  public static FragmentPomodoroSetupBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_pomodoro_timer, null, false, null);
  }
}
