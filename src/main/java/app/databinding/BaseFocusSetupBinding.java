/*
 * Abstract data binding base for the focus setup screen: the constructor stores the views and
 * nested include bindings that FocusSetupBinding passes from its mapped slots. setViewModel() is
 * declared for the subclass to store the view model and schedule a rebind. FocusSetupBinding then
 * reads viewModel to observe its LiveData and drive lockButton's enabled state and
 * purchaseButton's visibility.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.FLPFocusSetupViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Base for the focus setup screen. The header and footer are nested bindings; the buttons,
 * parent and switch are kept as views.
 */
public abstract class BaseFocusSetupBinding extends androidx.databinding.ViewDataBinding {

  public final ImageButton backButton;

  public final MaterialButton purchaseButton;

  /**
   * Null when the layout has no view in the include's slot, because FocusSetupBinding calls
   * FrameBinding.bind() only on a non-null view; footerBinding follows the same rule.
   */
  public final FrameBinding headerBinding;

  public final ConstraintLayout parent;

  public final MaterialButton lockButton;

  public final FooterBinding footerBinding;

  public final SwitchMaterial whitelistSwitch;

  /**
   * Stored by FocusSetupBinding.setViewModel(); when null, executeBindings() unregisters both
   * LiveData slots, disables lockButton and leaves purchaseButton visible.
   */
  public FLPFocusSetupViewModel viewModel;

  public BaseFocusSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, MaterialButton purchaseButton, FrameLayout scrollLayout,
      FrameBinding headerBinding, ConstraintLayout parent, MaterialButton lockButton,
      FooterBinding footerBinding, TextView whitelistText, TextView warningText,
      LinearLayout footerLayout, ImageView warningView, ConstraintLayout contentLayout,
      SwitchMaterial whitelistSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.purchaseButton = purchaseButton;
    this.headerBinding = headerBinding;
    this.parent = parent;
    this.lockButton = lockButton;
    this.footerBinding = footerBinding;
    this.whitelistSwitch = whitelistSwitch;
  }

  public abstract void setViewModel(FLPFocusSetupViewModel viewModel);

  public static final int sDefaultFlag = 0;
}
