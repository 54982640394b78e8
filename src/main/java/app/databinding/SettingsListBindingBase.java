/*
 * Abstract data-binding base for a settings list that keeps its RecyclerView as a final field,
 * declares setViewModel for a subclass and inflates its layout through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.R;
import com.evnelio.app.viewmodel.SettingsViewModel;

public abstract class SettingsListBindingBase extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final RecyclerView listView;

  public SettingsViewModel viewModel;

  public SettingsListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  public abstract void setViewModel(SettingsViewModel viewModel);

  /**
   * inflateInternal creates the binding for R.layout.fragment_settings and returns it typed as
   * this class; root and attachToRoot act as in LayoutInflater.inflate.
   */
  public static SettingsListBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, null);
  }
}
