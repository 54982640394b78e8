/*
 * Base binding for a card that holds an ActivityFeedState for a subclass and keeps a reference to
 * the card's close button.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.ActivityFeedState;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewModelCardBinding extends ViewDataBinding {
  public ActivityFeedState mViewModel;

  public final ImageButton closeButton;

  /**
   * The local field count goes to ViewDataBinding, which sizes its observer slots from it.
   */
  public ViewModelCardBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final MaterialCardView card, final ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }
}
