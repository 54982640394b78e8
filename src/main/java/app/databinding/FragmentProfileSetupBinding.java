/*
 * Base binding for the academic profile setup screen. It keeps the radio group, its six
 * CustomRadioButton options and the save button, and holds the FLPProfileSetupViewModel that a
 * subclass binds. inflate() creates the binding from the layout through
 * ViewDataBinding.inflateInternal with no binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.view.ui.components.CustomRadioButton;
import com.evnelio.app.R;
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentProfileSetupBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Assigned by the subclass's setViewModel and read when bindings execute.
   */
  public FLPProfileSetupViewModel mViewModel;

  public final RadioGroup optionGroup;

  public final CustomRadioButton option1;

  public final CustomRadioButton option2;

  public final CustomRadioButton option3;

  public final CustomRadioButton option4;

  public final CustomRadioButton option5;

  public final MaterialButton saveButton;

  public final CustomRadioButton option6;

  static {
    DEFAULT_VALUE = 0;
  }

  public FragmentProfileSetupBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final RadioGroup optionGroup, final CustomRadioButton option1,
      final CustomRadioButton option2, final CustomRadioButton option3,
      final CustomRadioButton option4, final CustomRadioButton option5,
      final MaterialButton saveButton, final TextView tvHeaderText, final TextView tvProfileSetup,
      final CustomRadioButton option6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionGroup = optionGroup;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.saveButton = saveButton;
    this.option6 = option6;
  }

  public abstract void setViewModel(FLPProfileSetupViewModel viewModel);

  /**
   * root supplies layout params for the inflated view, and attachToRoot decides whether the view
   * is also added to root.
   */
  public static FragmentProfileSetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_academic, root, attachToRoot, null);
  }
}
