/*
 * Abstract data-binding holder for a row that displays a SessionItem. The constructor copies two
 * image views and five text views into final fields, and viewModel is left for later assignment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.SessionItem;

public abstract class SummaryBinding extends ViewDataBinding {
    public final ImageView arrowImage;
    public final TextView detailText;
    public final TextView durationText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;
    public SessionItem viewModel;
    public final TextView valueText;

    public SummaryBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView iconImage, TextView subtitleText, TextView valueText, TextView detailText, TextView dateText, ImageView arrowImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailText = detailText;
        // The durationText field receives the parameter named dateText. A caller must pass that
        // view in this position.
        this.durationText = dateText;
        this.arrowImage = arrowImage;
    }
}
