/*
 * Fixed header row for timer setup that returns its constant layoutId and bindingVariable values
 * through the ListItem getters.
 */
package com.evnelio.app.viewmodel;

public final class TimerSetupHeaderItem extends androidx.databinding.BaseObservable implements ListItem {
    public final int layoutId = 2131493113;
    public final int bindingVariable = 112;

    public TimerSetupHeaderItem() {
    }

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public final int getVariableId() {
        return this.bindingVariable;
    }
}
