/*
 * After the next layout, places the shared tip 50 px below the category button and removes itself,
 * so the move runs once per registration.
 */
package com.evnelio.app.lock;

import android.view.ViewTreeObserver;

class TagTipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TagTipCallback callback;

    TagTipLayoutListener(TagTipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        callback.anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        callback.anchor.setY(callback.listener.activity.categoryButton.getY() + callback.listener.activity.categoryButton.getHeight() + 50);
    }
}
