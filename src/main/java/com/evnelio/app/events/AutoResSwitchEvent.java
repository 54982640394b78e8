/*
 * Carries one enabled flag, fixed when the event is created.
 */
package com.evnelio.app.events;

public class AutoResSwitchEvent {
    public final boolean enabled;

    public AutoResSwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
