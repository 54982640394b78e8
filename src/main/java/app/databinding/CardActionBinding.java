/*
 * Abstract ViewDataBinding base for a card with a title, a subtitle and an image action button.
 * Subclass constructors hand in the views, which it keeps as final fields, next to a public
 * CommentItemModel slot. Reading the model and writing views are left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.CommentItemModel;
import com.google.android.material.card.MaterialCardView;

public abstract class CardActionBinding extends ViewDataBinding {

    public CommentItemModel mViewModel;

    public final ImageButton actionButton;
    public final TextView subtitleView;
    public final TextView titleView;

    public CardActionBinding(Object bindingComponent, View root,
                                int localFieldCount, MaterialCardView cardView,
                                TextView titleView, ImageButton actionButton, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
    }

}
