/*
 * Inflates a list item layout against a given parent and binds its FlexboxLayout and label
 * TextView by id. inflate() is the only entry point: it creates the view, looks up both children,
 * and returns a binding only if both exist; otherwise it throws a NullPointerException with the
 * missing id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemFlexBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FlexboxLayout flexLayout;

  public final TextView label;

  private ListItemFlexBinding(final ConstraintLayout rootView,
      final FlexboxLayout flexLayout, final TextView label) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
    this.label = label;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ListItemFlexBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // With attachToRoot false, parent only supplies layout params; the caller must add getRoot()
    // to a container itself.
    final View root = inflater.inflate(2131493203, parent, false);
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = 2131296385;
      final FlexboxLayout flexLayout = (FlexboxLayout) ViewBindings.findChildViewById(root, 2131296385);
      if (flexLayout == null) {
        break missingId;
      }

      id = 2131296495;
      final TextView label = (TextView) ViewBindings.findChildViewById(root, 2131296495);
      if (label == null) {
        break missingId;
      }

      return new ListItemFlexBinding((ConstraintLayout) root, flexLayout, label);
    }
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
