/*
 * Abstract base for a feed row binding. It holds the title, subtitle, icon and close-button views,
 * plus the FeedItemModel that the generated subclass binds and passes to click callbacks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.app.viewmodel.FeedItemModel;

public abstract class ItemRowBinding extends androidx.databinding.ViewDataBinding {


    /**
     * Written by the subclass's setVariable, which also registers for the item's property changes.
     */
    public FeedItemModel item;
    public ItemRowBinding(Object component, View root, int localFieldCount, TextView titleText, ImageButton closeButton, TextView subtitleText, ImageView iconView, View backButton) {
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
    }
    public final TextView titleText;
    public final ImageButton closeButton;
    public final TextView subtitleText;
    public final ImageView iconView;
}
