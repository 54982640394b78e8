package com.evnelio.app.viewmodel;

/**
 * Fixed footer row for timer setup. The click callback stays null until something assigns it.
 */
public final class TimerSetupFooterItem extends androidx.databinding.BaseObservable implements ListItem {
    public kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public final int layoutId = 2131493114;
    public final int bindingVariable = 111;

    public TimerSetupFooterItem() {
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
