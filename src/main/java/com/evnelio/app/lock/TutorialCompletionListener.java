package com.evnelio.app.lock;

import com.takusemba.spotlight.OnSpotlightStateChangedListener;

/**
 * onEnded ends the session through finishSession, which records a user-chosen end.
 */
class TutorialCompletionListener implements OnSpotlightStateChangedListener {
    final TutorialLayoutListener listener;

    TutorialCompletionListener(TutorialLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEnded() {
        listener.activity.finishSession();
    }

    @Override
    public void onStarted() {}
}
