/*
 * Declares a data binding around a TableLayout with two image buttons, two material buttons, four
 * text views and a card, plus a ShortcutItem view model field; it has no setter or binding logic,
 * so assigning the model schedules nothing here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.evnelio.app.viewmodel.ShortcutItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class TableBinding extends androidx.databinding.ViewDataBinding
{
    /**
     * A plain field; setting it notifies no observer and marks nothing dirty.
     */
    public ShortcutItem viewModel;
    public final TableLayout tableLayout;
    public final ImageButton leftIcon;
    public final ImageButton rightIcon;
    public final MaterialButton btnSave;
    public final MaterialButton btnSecondary;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView detailView;
    public final MaterialCardView cardView3;
    
    /**
     * Fields are filled by position and some are renamed on the way in: backButton becomes
     * leftIcon, menuButton rightIcon, saveButton btnSave, secondaryButton btnSecondary and
     * cardView cardView3, while the two ImageViews, the LinearLayout and the second TableLayout
     * are not kept.
     */
    public TableBinding(final Object o, final View view, final int n, final ImageView imageView, final TableLayout tableLayout, final ImageButton backButton, final ImageButton menuButton, final MaterialButton saveButton, final MaterialButton secondaryButton, final LinearLayout linearLayout, final TextView titleView, final TextView subtitleView, final TextView valueView, final TextView detailView, final MaterialCardView cardView, final ImageView imageView2, final TableLayout tableLayout2) {
        super(o, view, n);
        this.tableLayout = tableLayout;
        this.leftIcon = backButton;
        this.rightIcon = menuButton;
        this.btnSave = saveButton;
        this.btnSecondary = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.detailView = detailView;
        this.cardView3 = cardView;
    }
}
