/*
 * Abstract base for a settings row with an icon, a label and a SwitchMaterial toggle. It stores
 * those views and exposes a public ToggleSettingItem field, with no setter declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.app.viewmodel.ToggleSettingItem;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ToggleRowBinding extends androidx.databinding.ViewDataBinding {


    public ToggleSettingItem viewModel;
    public ToggleRowBinding(Object component, View root, int localFieldCount, ImageView iconView, SwitchMaterial toggleSwitch, TextView labelText) {
        super(component, root, localFieldCount);
        this.iconView = iconView;
        this.toggleSwitch = toggleSwitch;
        this.labelText = labelText;
    }
    public final ImageView iconView;
    public final SwitchMaterial toggleSwitch;
    public final TextView labelText;
}
