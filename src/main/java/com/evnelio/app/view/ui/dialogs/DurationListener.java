/*
 * Callback contract that receives a duration as separate hour and minute values.
 */
package com.evnelio.app.view.ui.dialogs;

public interface DurationListener {
    void durationChanged(int hours, int minutes);
}
