/*
 * View binding for an already inflated overlay layout. bind looks up the badge text and the left
 * and right frames under the given root and wraps them, throwing if any of them is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverlayBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView badgeView;

  public final FrameLayout leftFrame;

  public final FrameLayout rightFrame;

  private OverlayBinding(ConstraintLayout rootView, TextView badgeView,
      FrameLayout leftFrame, FrameLayout rightFrame) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast to one, and the three children are
   * searched for by id below it.
   */
  public static OverlayBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view,
    // which goes into the exception message. For example, with the badge present and leftFrame
    // absent, the message names leftFrame and rightFrame is never checked.
    missingId: {
      id = R.id.badgeView;
      TextView badgeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.leftFrame;
      FrameLayout leftFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.rightFrame;
      FrameLayout rightFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      return new OverlayBinding((ConstraintLayout) rootView, badgeView, leftFrame, rightFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
