/*
 * Runs when the break-button step ends, through whenEnded in TutorialLayoutListener, so this text
 * shows while the fourth step highlights the sound area. It writes into the tip views shared by
 * every step.
 */
package com.evnelio.app.lock;

import android.view.View;
import android.widget.TextView;

import com.evnelio.app.UserSession;

import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.target.CustomTarget;

import java.util.Locale;

/**
 * Sound step. In onStarted it sets the texts and a headphone icon and moves the counter to 5. After layout
 * the tip goes above the sound button.
 */
class SoundTipCallback implements OnTargetStateChangedListener<CustomTarget> {
    final TutorialLayoutListener listener;
    final TextView title, body, counter, icon;
    final View anchor;

    SoundTipCallback(TutorialLayoutListener listener, TextView title, TextView body, TextView icon, View anchor, TextView counter) {
        this.listener = listener;
        this.title = title;
        this.body = body;
        this.icon = icon;
        this.anchor = anchor;
        this.counter = counter;
    }

    @Override
    public void onStarted(CustomTarget target) {
        title.setText("Choose your soundtrack.");
        body.setText("Select from our menu of sounds to help you focus or relax.");
        icon.setText("\uD83C\uDFA7");

        // Placement waits for layout because the new text can change the tip's height, which
        // SoundTipLayoutListener subtracts.
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new SoundTipLayoutListener(this));

        UserSession.getInstance().sessionCount = 5;

        // Shows "5/10"; Locale.CANADA fixes the digit formatting.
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
     * Empty because whenEnded calls onEnded right after onStarted.
     */
    @Override
    public void onEnded(CustomTarget target) {}
}
