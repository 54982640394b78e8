/*
 * Abstract base for the status-icon row binding: it holds the ModalStateViewModel and declares
 * setViewModel(), which ItemIconBindingImpl implements to store it and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import com.evnelio.app.viewmodel.ModalStateViewModel;

public abstract class ItemIconBinding extends androidx.databinding.ViewDataBinding {

    public static final int emptyId = 0;
    public ModalStateViewModel mviewModel;

    public ItemIconBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ModalStateViewModel Variable);
}
