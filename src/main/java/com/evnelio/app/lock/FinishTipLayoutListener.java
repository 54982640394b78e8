/*
 * After the next layout, moves the shared tip to 50 px below the exit button, then unregisters
 * itself so the move happens once per registration.
 */
package com.evnelio.app.lock;

import android.view.ViewTreeObserver;

class FinishTipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FinishTipCallback callback;

    FinishTipLayoutListener(FinishTipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        callback.anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        callback.anchor.setY(callback.listener.activity.infoButton.getY() + callback.listener.activity.infoButton.getHeight() + 50);
    }
}
