/*
 * Abstract data-binding base that only holds a SettingCategoryItem in mViewModel; a subclass
 * supplies the views and binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.SettingCategoryItem;

public abstract class DetailBinding extends ViewDataBinding {
    public SettingCategoryItem mViewModel;

    public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
