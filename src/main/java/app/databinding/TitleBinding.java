/*
 * Abstract data binding holding one label view in a final field, plus a public view model field
 * that is left unset here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.GroupItem;

public abstract class TitleBinding extends ViewDataBinding {

    public final TextView labelText;
    public GroupItem viewModel;

    public TitleBinding(Object view, View binding, int visibility, TextView labelText) {
        super(view, binding, visibility);
        this.labelText = labelText;
    }
}
