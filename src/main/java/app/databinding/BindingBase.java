/*
 * Abstract ViewDataBinding base that adds no state of its own; PlaceholderBinding builds on it
 * with zero observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BindingBase extends ViewDataBinding {

    public static final int UNUSED_ID = 0;

    /**
     * Passes localFieldCount to ViewDataBinding unchanged.
     */
    public BindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
