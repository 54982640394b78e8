package com.evnelio.app.viewmodel;

/**
 * Holds no members, and the private constructor keeps it from being instantiated.
 */
public final class TimerConstants {
    private TimerConstants() {
    }
}
