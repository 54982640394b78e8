/*
 * Once the tip is laid out, puts its bottom 50 px above the sound button and removes itself, so
 * the move runs once per registration.
 */
package com.evnelio.app.lock;

import android.view.ViewTreeObserver;

class SoundTipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SoundTipCallback callback;

    SoundTipLayoutListener(SoundTipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        callback.anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        callback.anchor.setY(callback.listener.activity.soundButton.getY() - callback.anchor.getHeight() - 50);
    }
}
