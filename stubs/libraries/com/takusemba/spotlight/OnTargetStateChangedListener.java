package com.takusemba.spotlight;

import com.takusemba.spotlight.target.Target;

/** Stand-in for Spotlight 1.x (com.takusemba.spotlight, not served here). */
public interface OnTargetStateChangedListener<T extends Target> {
    void onStarted(T target);

    void onEnded(T target);
}
