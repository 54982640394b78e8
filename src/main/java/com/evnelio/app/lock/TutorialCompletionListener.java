package com.evnelio.app.lock;

import g.i.a.c;

/**
 * a ends the session through finishSession, which records a user-chosen end.
 */
class TutorialCompletionListener implements c {
    final TutorialLayoutListener listener;

    TutorialCompletionListener(TutorialLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        listener.activity.finishSession();
    }

    @Override
    public void b() {}
}
