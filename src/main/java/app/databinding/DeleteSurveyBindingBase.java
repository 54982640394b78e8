/*
 * Keeps typed references to a layout's cancel, back and confirm buttons, its reason text input, an
 * included FrameBinding and the root. It also holds the FLPDeleteSurveyViewModel that a concrete
 * binding applies to them. Construction only stores these views, and the subclass implements
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.FLPDeleteSurveyViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DeleteSurveyBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  /**
   * Set by the subclass; this class never reads it.
   */
  public FLPDeleteSurveyViewModel mViewModel;

  public final com.google.android.material.button.MaterialButton cancelButton;

  public final android.widget.ImageButton backButton;

  public final com.google.android.material.button.MaterialButton confirmButton;

  public final com.google.android.material.textfield.TextInputEditText reasonInput;

  /**
   * Binding of an included layout, which may be null when the include is absent.
   */
  public final app.databinding.FrameBinding frame;

  public final androidx.constraintlayout.widget.ConstraintLayout root;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * _localFieldCount is the number of observables the subclass will register with the data binding
   * library.
   */
  public DeleteSurveyBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, ImageButton backButton, MaterialButton confirmButton,
      TextInputEditText reasonInput, TextInputLayout reasonInputLayout,
      ConstraintLayout reasonLayout, FrameBinding frame, TextView infoView, ImageView addIcon,
      TextView text2View, TextView text0View, ConstraintLayout root, TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.reasonInput = reasonInput;
    this.frame = frame;
    this.root = root;
  }

  public abstract void setViewModel(FLPDeleteSurveyViewModel viewModel);
}
