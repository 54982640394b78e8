package com.takusemba.spotlight;

/** Stand-in for Spotlight 1.x (com.takusemba.spotlight, not served here). */
public interface OnSpotlightStateChangedListener {
    void onStarted();

    void onEnded();
}
