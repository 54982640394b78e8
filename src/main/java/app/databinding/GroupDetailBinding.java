/*
 * Abstract holder for a group detail layout's views, an included avatar binding, and a protected
 * FLPGroupViewModel that subclasses fill through setViewModel().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.FLPGroupViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class GroupDetailBinding extends androidx.databinding.ViewDataBinding {



    public static final int NO_FLAGS = 0;
    public final ImageButton menuButton;
    public final View headerView;
    /**
     * A nested binding for an included layout, not a plain view. It may be null when the subclass
     * passes no included root.
     */
    public final FrameBinding avatarBinding;
    public final TextView titleText;
    public final ConstraintLayout headerContainer;
    public final ProgressBar progressBar;
    public final View divider;
    public final MaterialButton secondaryButton;
    public final LinearLayout footerActions;
    public final ConstraintLayout rootLayout;
    public final LinearLayout actionRow;
    public final MaterialButton primaryButton;
    public final ImageButton closeButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;
    public final TextView subtitleText;
    /**
     * Protected, so only subclasses read or set it, normally from their setViewModel()
     * implementation.
     */
    protected FLPGroupViewModel mViewModel;

    /**
     * The parameter order differs from the field order, and headerCardView is accepted without
     * being stored in a field. Subclasses must pass views in this parameter order.
     */
    public GroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View headerView, ImageButton menuButton, ConstraintLayout headerContainer, MaterialCardView headerCardView,
        LinearLayout actionRow, TextView titleText, View divider,
        MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton thirdButton, MaterialButton fourthButton,
        TextView subtitleText, FrameBinding avatarBinding, ProgressBar progressBar, ImageButton closeButton, ConstraintLayout rootLayout,
        LinearLayout footerActions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.menuButton = menuButton;
        this.headerContainer = headerContainer;
        this.actionRow = actionRow;
        this.titleText = titleText;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.subtitleText = subtitleText;
        this.avatarBinding = avatarBinding;
        this.progressBar = progressBar;
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.footerActions = footerActions;
    }

    public abstract void setViewModel(FLPGroupViewModel viewModel);

}
