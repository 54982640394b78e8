/*
 * Abstract ViewDataBinding base that keeps the MaterialButton a subclass constructor passes in,
 * plus a public ListItemBinding model slot. It passes localFieldCount straight through and writes
 * no views itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.ListItemBinding;
import com.google.android.material.button.MaterialButton;

public abstract class ButtonBinding2 extends ViewDataBinding {

    public ListItemBinding mViewModel;

    public final MaterialButton actionButton;

    public ButtonBinding2(Object bindingComponent, View root, int localFieldCount,
                             MaterialButton actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

}
