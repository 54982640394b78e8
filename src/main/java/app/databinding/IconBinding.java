/*
 * Abstract base for a binding with no variables; its constructor only forwards the component, root
 * and observed-slot count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class IconBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;


    public IconBinding(Object component, View root, int localFieldCount, ImageView statusIcon) {
        super(component, root, localFieldCount);
    }
}
