package app.databinding;

import android.view.View;

import androidx.databinding.o_2;

public abstract class BindingBase extends o_2 {

    public static final int UNUSED_ID = 0;

    /**
     * Passes localFieldCount to o_2 unchanged.
     */
    public BindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
