/*
 * Observable list row that reports a fixed layout value and a fixed variable value through
 * ListItem, and carries an optional click callback.
 */
package com.evnelio.app.viewmodel;

public final class ListItemBinding extends androidx.databinding.BaseObservable implements ListItem {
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

    public kotlin.jvm.functions.Function0<kotlin.Unit> onClick;
}
