/*
 * Declares a data binding that exposes one MaterialCardView and holds a ProfileItem view model as
 * a plain field, so assigning the model schedules no rebind here.
 */
package app.databinding;

import android.view.View;

import com.evnelio.app.viewmodel.ProfileItem;
import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding2 extends androidx.databinding.ViewDataBinding
{
    public ProfileItem viewModel;
    public final MaterialCardView cardView;
    
    public CardBinding2(final Object o, final View view, final int n, final MaterialCardView cardView) {
        super(o, view, n);
        this.cardView = cardView;
    }
}
