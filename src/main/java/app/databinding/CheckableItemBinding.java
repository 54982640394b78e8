/*
 * Abstract data binding for a row holding an icon image and a check box. The constructor stores
 * both views in final fields, while the view model field is left unset here.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.ViewItemModel;

public abstract class CheckableItemBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final CheckBox selectCheck;

    public ViewItemModel viewModel;

    public CheckableItemBinding(Object view, View binding, int visibility, ImageView iconImage, CheckBox selectCheck) {
        super(view, binding, visibility);
        this.iconImage = iconImage;
        this.selectCheck = selectCheck;
    }
}
