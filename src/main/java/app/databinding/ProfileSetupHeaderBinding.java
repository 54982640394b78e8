/*
 * Base binding for a profile setup header. It stores its header views and holds the
 * FLPProfileSetupViewModel that a subclass sets through setViewModel. inflate() builds the binding
 * from the layout through ViewDataBinding.inflateInternal with no binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.R;
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ProfileSetupHeaderBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Assigned by the subclass's setViewModel and read when bindings execute.
   */
  public FLPProfileSetupViewModel mViewModel;

  public final ImageView icon;

  public final MaterialCardView card;

  public final MaterialButton button;

  public final TextView title;

  public final ConstraintLayout headerLayout;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProfileSetupHeaderBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ImageView icon, final MaterialCardView card,
      final MaterialButton button, final TextView title, final ConstraintLayout headerLayout,
      final TextView uid, final TextView userId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.card = card;
    this.button = button;
    this.title = title;
    this.headerLayout = headerLayout;
  }

  public abstract void setViewModel(FLPProfileSetupViewModel viewModel);

  /**
   * root gives layout params to the inflated view, and attachToRoot decides whether the view is
   * also added to root.
   */
  public static ProfileSetupHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_location, root, attachToRoot, null);
  }
}
