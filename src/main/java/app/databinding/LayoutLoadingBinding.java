/*
 * Binds a loading layout: a ConstraintLayout root holding a MaterialButton, a FlexboxLayout and a
 * ProgressBar, each found by id and kept in a final field. bind() returns only when all three are
 * present and otherwise throws a NullPointerException naming the first one missing, so the fields
 * of a returned binding are not null.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLoadingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton button;

  public final FlexboxLayout layout;

  public final ProgressBar progressBar;

  private LayoutLoadingBinding(final ConstraintLayout rootView,
      final MaterialButton button, final FlexboxLayout layout,
      final ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.progressBar = progressBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, button then layout then progress bar, so a missing button is the
   * one reported even when the others are absent too.
   */
  public static LayoutLoadingBinding bind(final View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = 2131296351;
      final MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131296351);
      if (button == null) {
        break missingId;
      }

      id = 2131297518;
      final FlexboxLayout layout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, 2131297518);
      if (layout == null) {
        break missingId;
      }

      id = 2131297534;
      final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131297534);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((ConstraintLayout) rootView, button, layout, progressBar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
