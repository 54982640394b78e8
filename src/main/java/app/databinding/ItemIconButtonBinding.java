/*
 * Binds a row whose ConstraintLayout root must contain three children found by id, and keeps the
 * root and the action button. bind() checks the three ids in order and either returns a binding or
 * throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIconButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton actionButton;

  private ItemIconButtonBinding(final ConstraintLayout rootView,
      final ImageView icon, final ImageButton actionButton,
      final TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView is cast to ConstraintLayout only after all three lookups succeed, so a wrong root
   * type surfaces as ClassCastException rather than as a missing-view error.
   */
  public static ItemIconButtonBinding bind(final View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = 2131296451;
      final ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131296451);
      if (icon == null) {
        break missingId;
      }

      id = 2131297477;
      final ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131297477);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131297605;
      final TextView title = (TextView) ViewBindings.findChildViewById(rootView, 2131297605);
      if (title == null) {
        break missingId;
      }

      return new ItemIconButtonBinding((ConstraintLayout) rootView, icon, actionButton, title);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
