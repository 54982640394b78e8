/*
 * Abstract base for the two-button layout binding: it keeps the positive and negative buttons and
 * the current ButtonPairViewModel, which ButtonPairBindingImpl sets and reads whenever a button is
 * clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.evnelio.app.viewmodel.ButtonPairViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ButtonPairBinding extends androidx.databinding.ViewDataBinding {

    public ButtonPairViewModel mviewModel;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;

    public ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton positiveButton
        , MaterialButton negativeButton
        , TextView text
        , TextView text2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
