/*
 * Abstract data binding base for a card layout that keeps its title text, detail text and delete
 * button as fields and holds an ActivityItem view model for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.app.viewmodel.ActivityItem;
import com.google.android.material.card.MaterialCardView;

public abstract class BaseCardBinding extends androidx.databinding.ViewDataBinding {

  public final TextView titleText;

  public final ImageButton deleteButton;

  public final TextView detailText;

  /**
   * Non-final and with no setter declared here, so it is assigned directly; nothing in this class
   * reads it.
   */
  public ActivityItem viewModel;

  public BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView clickableLayout, LinearLayout contentLayout, TextView titleText,
      ImageButton deleteButton, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.deleteButton = deleteButton;
    this.detailText = detailText;
  }
}
