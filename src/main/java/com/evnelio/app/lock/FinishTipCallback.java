package com.evnelio.app.lock;

import android.view.View;
import android.widget.TextView;

import com.evnelio.app.UserSession;

import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.target.CustomTarget;

import java.util.Locale;

/**
 * Finish-early step. In onStarted it closes premiumDialog if it is open, sets the texts, clears the icon
 * and moves the counter to 6; the tip then goes under the exit button. In onEnded it opens the sound
 * menu.
 */
class FinishTipCallback implements OnTargetStateChangedListener<CustomTarget> {
    final TutorialLayoutListener listener;
    final TextView title, body, counter, icon;
    final View anchor;

    FinishTipCallback(TutorialLayoutListener listener, TextView title, TextView body, TextView icon, View anchor, TextView counter) {
        this.listener = listener;
        this.title = title;
        this.body = body;
        this.icon = icon;
        this.anchor = anchor;
        this.counter = counter;
    }

    @Override
    public void onStarted(CustomTarget target) {
        // Closed first so the dialog does not cover this step.
        if (listener.activity.premiumDialog != null) listener.activity.premiumDialog.dismiss();

        title.setText("Finished early?");
        body.setText("End your session any time and we’ll  track your time well spent up to that point.");
        icon.setText("");

        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new FinishTipLayoutListener(this));

        UserSession.getInstance().sessionCount = 6;

        counter.setText(
                String.format(
                        Locale.CANADA,
                        "%d/%d",
                        UserSession.getInstance().sessionCount,
                        10
                )
        );
    }

    @Override
    public void onEnded(CustomTarget target) {
        listener.activity.onSoundMenuClicked();
    }
}
