/*
 * Single-method callback; FlipOff passes the chosen minutes, or 0 on cancel.
 */
package com.evnelio.app.dialogs;

public interface DialogActions {
    void run(int time);
}
