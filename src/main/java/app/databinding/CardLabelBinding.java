/*
 * Binds a layout whose ConstraintLayout root holds a MaterialCardView and a TextView, finding both
 * children by id and keeping them in final fields. bind() is the only way to create an instance,
 * and it either returns a binding with both views or throws.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardLabelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialCardView card;

  public final TextView label;

  private CardLabelBinding(final ConstraintLayout rootView,
      final MaterialCardView card, final TextView label) {
    this.rootView = rootView;
    this.card = card;
    this.label = label;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView is cast to ConstraintLayout only after both lookups succeed, so a root of another
   * type fails with ClassCastException instead of a missing-view error.
   */
  public static CardLabelBinding bind(final View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = 2131296430;
      final MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131296430);
      if (card == null) {
        break missingId;
      }

      id = 2131296431;
      final TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131296431);
      if (label == null) {
        break missingId;
      }

      return new CardLabelBinding((ConstraintLayout) rootView, card, label);
    }
    // Only the first missing child is reported; when the card is absent the label is never looked
    // up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
