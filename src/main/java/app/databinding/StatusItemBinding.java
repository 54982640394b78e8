/*
 * Abstract base for a setting row binding. It keeps a leading icon, a label and a trailing icon,
 * and a public SettingItem for subclasses to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.app.viewmodel.SettingItem;

public abstract class StatusItemBinding extends androidx.databinding.ViewDataBinding {



    public final ImageView leadingIcon;
    public final TextView labelText;
    public final ImageView trailingIcon;
    public SettingItem viewModel;

    /**
     * The parameters put trailingIcon before labelText, unlike the field order, so callers must
     * follow this order.
     */
    public StatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView leadingIcon, ImageView trailingIcon, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingIcon = leadingIcon;
        this.labelText = labelText;
        this.trailingIcon = trailingIcon;
    }

}
