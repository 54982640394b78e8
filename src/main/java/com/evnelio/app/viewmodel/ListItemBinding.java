package com.evnelio.app.viewmodel;

/**
 * Both ids are constants, the same for every instance.
 */
public final class ListItemBinding extends androidx.databinding.a_2 implements ListItem {
    public final int layoutId = 2131493119;

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    public final int variableId = 113;

    @Override
    public final int getVariableId() {
        return this.variableId;
    }

    public D2.a_2 bindingComponent;
}
