/*
 * Abstract binding for a small card that holds one action button and a nullable UserProfileItem
 * model; the subclass supplies the button and binds the remaining views itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnelio.app.viewmodel.UserProfileItem;

public abstract class MiniCardBinding extends androidx.databinding.ViewDataBinding {
  
  @NonNull
  public final android.widget.ImageButton actionButton;
  
  /**
   * Assigned by the subclass's setVariable.
   */
  @Nullable
  public UserProfileItem mViewModel;
  public MiniCardBinding(@Nullable final java.lang.Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount,
      @NonNull final com.google.android.material.card.MaterialCardView cardView,
      @NonNull final android.widget.ImageButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
