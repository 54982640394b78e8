/*
 * Abstract data-binding holder for a card that displays an AppInfoItem. The constructor keeps the
 * action button and four text views, while a subclass handles binding the item.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.AppInfoItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemCardBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final TextView detailText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * This is the only field the constructor does not set, so it starts as null.
     */
    public AppInfoItem viewModel;
    public final TextView valueText;

    public ItemCardBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView card, LinearLayout contentLayout, MaterialButton actionButton, TextView titleText, TextView subtitleText, TextView valueText, TextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailText = detailText;
    }
}
