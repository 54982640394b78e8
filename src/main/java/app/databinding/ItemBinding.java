/*
 * Abstract data-binding base that only holds an AvatarItemViewModel in mViewModel; a subclass
 * supplies the views and binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.AvatarItemViewModel;

public abstract class ItemBinding extends ViewDataBinding {
    public AvatarItemViewModel mViewModel;

    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
