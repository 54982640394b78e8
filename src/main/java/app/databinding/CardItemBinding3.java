/*
 * Abstract data-binding base for a colour card, holding the ColorItemViewModel and the indicator
 * view that a subclass shows or hides.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.ColorItemViewModel;

public abstract class CardItemBinding3 extends ViewDataBinding {
    public ColorItemViewModel mViewModel;

    public final View indicatorView;

    public CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, View indicatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorView = indicatorView;
    }
}
