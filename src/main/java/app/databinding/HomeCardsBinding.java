/*
 * Declares the views of a stats card: a main card with a circular progress indicator, a label, a
 * value and a divider, then a series of smaller cards, each with an icon and, for the first three,
 * a text view. A DashboardStatsItem view model is held as a plain field; this class itself never
 * reads that field or writes any of the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evnelio.app.viewmodel.DashboardStatsItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class HomeCardsBinding extends androidx.databinding.ViewDataBinding
{
    /**
     * Assigning this field directly marks nothing dirty and schedules no rebind in this class.
     */
    public DashboardStatsItem viewModel;
    public final MaterialCardView cardView;
    public final CircularProgressIndicator progressView;
    public final TextView labelView;
    public final TextView valueView;
    public final View dividerView;
    /**
     * The top, mid and low groups each pair a card with an icon and a text view.
     */
    public final MaterialCardView topCardView;
    public final ImageView topIconView;
    public final TextView topTextView;
    public final MaterialCardView midCardView;
    public final ImageView midIconView;
    public final TextView midTextView;
    public final MaterialCardView lowCardView;
    public final ImageView lowIconView;
    public final TextView lowTextView;
    /**
     * The extra, footer, bottom and last groups have only a card and an icon, with no text view.
     */
    public final MaterialCardView extraCardView;
    public final ImageView extraIconView;
    public final MaterialCardView footerCardView;
    public final ImageView footerIconView;
    public final MaterialCardView bottomCardView;
    public final ImageView bottomIconView;
    public final MaterialCardView lastCardView;
    public final ImageView lastIconView;
    
    /**
     * Fields take their values by parameter position; lowTextView's parameter follows
     * materialCardView and view2 rather than lowIconView, and several parameters such as the two
     * MaterialButtons and the LinearLayout are not stored, so callers must match this exact order.
     */
    public HomeCardsBinding(final Object o, final View view, final int n, final MaterialButton materialButton, final AppCompatImageView appCompatImageView, final MaterialCardView cardView, final CircularProgressIndicator progressView, final TextView labelView, final TextView valueView, final View dividerView, final MaterialButton materialButton2, final MaterialCardView topCardView, final ImageView topIconView, final TextView topTextView, final MaterialCardView midCardView, final ImageView midIconView, final TextView midTextView, final MaterialCardView lowCardView, final ImageView lowIconView, final MaterialCardView materialCardView, final View view2, final TextView lowTextView, final LinearLayout linearLayout, final MaterialCardView extraCardView, final ImageView extraIconView, final MaterialCardView footerCardView, final ImageView footerIconView, final TextView textView, final MaterialCardView bottomCardView, final ImageView bottomIconView, final MaterialCardView lastCardView, final ImageView lastIconView) {
        // Passes the binding component, root view and observer count straight to ViewDataBinding.
        super(o, view, n);
        this.cardView = cardView;
        this.progressView = progressView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.dividerView = dividerView;
        this.topCardView = topCardView;
        this.topIconView = topIconView;
        this.topTextView = topTextView;
        this.midCardView = midCardView;
        this.midIconView = midIconView;
        this.midTextView = midTextView;
        this.lowCardView = lowCardView;
        this.lowIconView = lowIconView;
        this.lowTextView = lowTextView;
        this.extraCardView = extraCardView;
        this.extraIconView = extraIconView;
        this.footerCardView = footerCardView;
        this.footerIconView = footerIconView;
        this.bottomCardView = bottomCardView;
        this.bottomIconView = bottomIconView;
        this.lastCardView = lastCardView;
        this.lastIconView = lastIconView;
    }
}
