/*
 * Timer row for the setup list. It holds hours, minutes, seconds, break minutes, the enabled flag,
 * sort order and repeat count, and exposes them through the ListRowItem accessors it overrides so
 * the shared row code can read and change them.
 */
package com.evnelio.app.viewmodel;

public final class TimerSetupItem extends ListRowItem {
    public int hours;
    public int minutes;
    public int seconds;
    public int breakMinutes;
    public boolean enabled;
    public int sortOrder;
    public int repeatCount;
    /**
     * layoutId and viewType are assigned once in the constructor to fixed values for every
     * instance.
     */
    public final int layoutId;
    public final int viewType;

    public TimerSetupItem(int hours, int minutes, int seconds, int breakMinutes, boolean enabled, int sortOrder, int repeatCount) {
        // The values go to the superclass and are also kept in this class's own fields. The
        // overrides read and write only these local fields.
        super(hours, minutes, seconds, breakMinutes, enabled, sortOrder, repeatCount);
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.breakMinutes = breakMinutes;
        this.enabled = enabled;
        this.sortOrder = sortOrder;
        this.repeatCount = repeatCount;
        this.layoutId = 2131493108;
        this.viewType = 131;
    }

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    /**
     * Each inherited accessor below reads or writes one timer field.
     */
    @Override
    public final int getItemId() {
        return this.hours;
    }

    @Override
    public final void setItemId(int i) {
        this.hours = i;
    }

    @Override
    public final int getTitleRes() {
        return this.minutes;
    }

    @Override
    public final void setTitleRes(int i) {
        this.minutes = i;
    }

    @Override
    public final int getIconRes() {
        return this.seconds;
    }

    @Override
    public final void setIconRes(int i) {
        this.seconds = i;
    }

    @Override
    public final int getBadgeCount() {
        return this.breakMinutes;
    }

    @Override
    public final void setBadgeCount(int i) {
        this.breakMinutes = i;
    }

    @Override
    public final boolean getSelected() {
        return this.enabled;
    }

    @Override
    public final void setSelected(boolean z) {
        this.enabled = z;
    }

    /**
     * getUnreadCount and setUnreadCount both use sortOrder, and getStateFlag and setStateFlag both
     * use repeatCount, so each getter and setter pair acts on the same field.
     */
    @Override
    public final int getUnreadCount() {
        return this.sortOrder;
    }

    @Override
    public final int getStateFlag() {
        return this.repeatCount;
    }

    @Override
    public final void setUnreadCount(int i) {
        this.sortOrder = i;
    }

    @Override
    public final void setStateFlag(int i) {
        this.repeatCount = i;
    }
}
