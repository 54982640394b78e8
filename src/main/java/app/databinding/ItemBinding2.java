/*
 * Binding base with no view fields: it only carries a nullable ItemGroupItem model and forwards
 * the component, root view and observable slot count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnelio.app.viewmodel.ItemGroupItem;

public abstract class ItemBinding2 extends androidx.databinding.ViewDataBinding {
  
  @Nullable
  public ItemGroupItem mViewModel;
  public ItemBinding2(@Nullable final java.lang.Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
