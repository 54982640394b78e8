/*
 * Runs as the timer-ring step ends, through whenEnded in TutorialLayoutListener, so this text
 * shows while the second step highlights the category button. The icon keeps the empty text
 * TutorialLayoutListener gave it.
 */
package com.evnelio.app.lock;

import android.view.View;
import android.widget.TextView;

import com.evnelio.app.UserSession;

import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.target.CustomTarget;

import java.util.Locale;

/**
 * Category step. In onStarted it sets the texts and moves the step counter to 3. The tip is placed under
 * the category button only after the next layout.
 */
class TagTipCallback implements OnTargetStateChangedListener<CustomTarget> {
    final TutorialLayoutListener listener;
    final TextView title, body, counter;
    final View anchor;

    TagTipCallback(TutorialLayoutListener listener, TextView title, TextView body, View anchor, TextView counter) {
        this.listener = listener;
        this.title = title;
        this.body = body;
        this.anchor = anchor;
        this.counter = counter;
    }

    @Override
    public void onStarted(CustomTarget target) {
        title.setText("Tag your mindful moments.");
        body.setText("Keep track of your time well spent, no matter how you spend it.");

        // The anchor moves only after the next layout, once the new texts have been measured.
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new TagTipLayoutListener(this));

        UserSession.getInstance().sessionCount = 3;

        // With sessionCount 3 this shows "3/10".
        counter.setText(
                String.format(
                        Locale.CANADA,
                        "%d/%d",
                        UserSession.getInstance().sessionCount,
                        10
                )
        );
    }

    /**
     * Empty because whenEnded calls it straight after onStarted.
     */
    @Override
    public void onEnded(CustomTarget target) {}
}
