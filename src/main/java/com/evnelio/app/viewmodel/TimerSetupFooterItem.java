package com.evnelio.app.viewmodel;

import handlers.FooterHandler;

/**
 * Fixed footer row for timer setup. The binding handler stays null until something assigns it.
 */
public final class TimerSetupFooterItem extends androidx.databinding.a_2 implements ListItem {
    public FooterHandler binding;
    public final int layoutId = 2131493114;
    public final int bindingVariable = 111;

    public TimerSetupFooterItem() {
    }

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public final int getBindingVariable() {
        return this.bindingVariable;
    }
}
