/*
 * Abstract data-binding base for a footer button item. It holds the TimerSetupFooterItem in
 * mViewModel and the action button that a subclass passes in; the subclass does the binding and
 * click handling.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.TimerSetupFooterItem;

public abstract class ButtonItemBinding extends ViewDataBinding {
    public TimerSetupFooterItem mViewModel;

    public final com.google.android.material.button.MaterialButton actionButton;

    public ButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton actionButton, TextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
}
