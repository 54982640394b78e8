/*
 * Abstract binding for a layout with an image and two labels; only the first label is kept, as
 * labelText, and viewModel, a QuoteItem, starts out null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.QuoteItem;

public abstract class TimerTextBinding extends ViewDataBinding {
    public final TextView labelText;
    public QuoteItem viewModel;

    public TimerTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView label, TextView secondLabel) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = label;
    }
}
