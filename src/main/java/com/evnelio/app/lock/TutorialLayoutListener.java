/*
 * Builds and starts a five-step spotlight tutorial over the lock screen once the timer ring has
 * been laid out. Every step shares one inflated tip view. Each step's texts are written as the
 * previous step ends, through whenEnded and the Tag, Sound and Finish tip callbacks, which also
 * move the tip's anchor and the step counter kept in UserSession.sessionCount. The steps highlight
 * the timer ring, the category button, the break button, the strip from the sound button to the
 * bottom of the screen, and the exit button. When the sequence ends, TutorialCompletionListener
 * ends the session through finishSession.
 */
package com.evnelio.app.lock;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.evnelio.app.R;
import com.evnelio.app.UserSession;

import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.shape.Circle;
import com.takusemba.spotlight.shape.RoundedRectangle;
import com.takusemba.spotlight.target.CustomTarget;

import java.util.Locale;

/**
 * CasualLockActivity.onStart registers this on the timer ring's view tree observer. It keeps the
 * activity for its views and for the step callbacks.
 */
class TutorialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final CasualLockActivity activity;

        TutorialLayoutListener(CasualLockActivity activity) {
            this.activity = activity;
        }

        /**
         * Adapter that ignores the wrapped target's start and, when it ends, runs next.onStarted
         * and then next.onEnded. Each step therefore writes the following step's text as it
         * closes. Example: ending the timer step calls TagTipCallback.onStarted, which sets the
         * category texts and the counter to 3.
         */
        private OnTargetStateChangedListener<CustomTarget> whenEnded(final OnTargetStateChangedListener<CustomTarget> next) {
            return new OnTargetStateChangedListener<CustomTarget>() {
                @Override
                public void onStarted(CustomTarget target) {}

                @Override
                public void onEnded(CustomTarget target) {
                    next.onStarted(target);
                    next.onEnded(target);
                }
            };
        }

        @Override
        public void onGlobalLayout() {
            //prevent listener from firing infinite times
            activity.timerProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            //get button positions
            final int[] position = new int[2];

            // Break button in screen coordinates; position[1] later places the tip above it and
            // centres the third target on it.
            activity.breakButton.getLocationOnScreen(position);

            final int[] sound_position = new int[2];

            activity.soundButton.getLocationOnScreen(sound_position);

            // One tip view is shared by every step. When a step ends, its callback writes the next
            // step's texts and moves the anchor.
            final View v = activity.getLayoutInflater().inflate(R.layout.include_tutorial_tip, null);

            final View anchor = v.findViewById(R.id.tag_tip_anchor);
            final TextView next_step_title = (TextView) v.findViewById(R.id.tutorial_title);
            final TextView next_step_text = (TextView) v.findViewById(R.id.tutorial_text);
            final TextView session_counter = (TextView) v.findViewById(R.id.tutorial_count);
            final TextView next_step_icon_text = (TextView) v.findViewById(R.id.tutorial_icon);

            // The tip starts 50 px under the timer ring, using the ring's y within its parent.
            anchor.setY(activity.timerProgress.getY() + activity.timerProgress.getHeight() + 50);

            next_step_title.setText("Mindful Moments are a record of your time well spent.");
            next_step_text.setText("Stay on this screen, and your mindful moments will grow. \uD83D\uDC97");
            next_step_icon_text.setText("");
            // onStart set sessionCount to 2 just before registering this listener, so the first
            // step reads "2/10".
            session_counter.setText(
                    String.format(
                            Locale.CANADA,
                            "%d/%d",
                            UserSession.getInstance().sessionCount,
                            10
                    )
            );

            // First step: a rounded rectangle the size of the ring, centred on it, with a radius
            // of half its height.
            CustomTarget tagTipTarget = new CustomTarget.Builder(activity)
                    .setPoint(
                            activity.timerProgress.getX() + activity.timerProgress.getWidth() / 2.0f,
                            activity.timerProgress.getY() + activity.timerProgress.getHeight() / 2.0f
                    )
                    .setShape(new RoundedRectangle(activity.timerProgress.getHeight(), activity.timerProgress.getWidth(), activity.timerProgress.getHeight() / 2))
                    .setOverlay(v)
                    .setDuration(0)
                    .setOnSpotlightStartedListener(whenEnded(new TagTipCallback(this, next_step_title, next_step_text, anchor, session_counter)))
                    .build();

            // The category highlight is padded by 30 px on each side. Example: a 200 × 80 button
            // gives cb_w 260 and cb_h 140, and the point x - 30 + 130 = x + 100 is the button's
            // centre.
            float cb_h = activity.categoryButton.getHeight() + 60.0f;
            float cb_w = activity.categoryButton.getWidth() + 60.0f;

            CustomTarget tagTipTarget2 = new CustomTarget.Builder(activity)
                    .setPoint(
                            activity.categoryButton.getX() - 30.0f + cb_w / 2,
                            activity.categoryButton.getY() - 30.0f + cb_h / 2
                    )
                    .setShape(new RoundedRectangle(cb_h, cb_w, cb_h / 2))
                    .setOverlay(v)
                    .setDuration(0)
                    .setOnSpotlightStartedListener(whenEnded(new OnTargetStateChangedListener<CustomTarget>() {
                        @Override
                        public void onStarted(CustomTarget target) {
                            next_step_title.setText("Take a break mid-session.");
                            next_step_text.setText("We’ll keep your timer going and track your break time too.");

                            // When the category step ends, the break text is written and the tip's
                            // bottom is placed 50 px above the break button's on-screen top, using
                            // the position captured at layout time; the counter moves to 4.
                            anchor.setY(position[1] - anchor.getHeight() - 50);

                            UserSession.getInstance().sessionCount = 4;

                            session_counter.setText(
                                    String.format(
                                            Locale.CANADA,
                                            "%d/%d",
                                            UserSession.getInstance().sessionCount,
                                            10
                                    )
                            );
                        }

                        @Override
                        public void onEnded(CustomTarget target) {}
                    }))
                    .build();

            // The same 30 px padding is applied around the break button, centred from its
            // on-screen position.
            float bb_h = activity.breakButton.getHeight() + 60.0f;
            float bb_w = activity.breakButton.getWidth() + 60.0f;

            CustomTarget tagTipTarget3 = new CustomTarget.Builder(activity)
                    .setPoint(
                            position[0] - 30.0f + bb_w / 2,
                            position[1] - 30.0f + bb_h / 2
                    )
                    .setShape(new RoundedRectangle(bb_h, bb_w, bb_h / 2))
                    .setOverlay(v)
                    .setDuration(0)
                    .setOnSpotlightStartedListener(whenEnded(new SoundTipCallback(this, next_step_title, next_step_text, next_step_icon_text, anchor, session_counter)))
                    .build();

            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            int screen_height = metrics.heightPixels;
            int screen_width = metrics.widthPixels;

            // The fourth step covers the full-width strip from the sound button's y to the
            // screen's bottom, with square corners. Example: a 2000 px screen with the button at y
            // 1700 gives a 300 px tall strip centred at 1700 + 150 = 1850.
            CustomTarget tagTipTarget4 = new CustomTarget.Builder(activity)
                    .setPoint(
                            screen_width / 2,
                            (screen_height - activity.soundButton.getY()) / 2.0f + activity.soundButton.getY()
                    )
                    .setShape(new RoundedRectangle(screen_height - activity.soundButton.getY(), screen_width, 0))
                    .setOverlay(v)
                    .setDuration(0)
                    .setOnSpotlightStartedListener(whenEnded(new FinishTipCallback(this, next_step_title, next_step_text, next_step_icon_text, anchor, session_counter)))
                    .build();

            // The last step circles the exit button with a radius of half its height, and its
            // start sets UserSession.breakActive. FinishTipCallback, run as the fourth step ends,
            // has already placed the finish text under this button.
            CustomTarget tagTipTarget5 = new CustomTarget.Builder(activity)
                    .setPoint(
                            activity.infoButton.getX() + activity.infoButton.getWidth() / 2.0f,
                            activity.infoButton.getY() + activity.infoButton.getHeight() / 2.0f
                    )
                    .setShape(new Circle(activity.infoButton.getHeight() / 2))
                    .setOverlay(v)
                    .setDuration(0)
                    .setOnSpotlightStartedListener(new OnTargetStateChangedListener<CustomTarget>() {
                        @Override
                        public void onStarted(CustomTarget target) {
                            // Set when the exit-button step calls onStarted.
                            UserSession.getInstance().breakActive = true;
                        }

                        @Override
                        public void onEnded(CustomTarget target) {}
                    })
                    .build();

            // Targets run in array order, and 150 is the spotlight's transition duration. The
            // state listener calls finishSession when the whole sequence ends.
            final Spotlight sequence = Spotlight.with(activity)
                    .setOverlayColor(R.color.evnelio_black) // overlay colour resource
                    .setDuration(150)
                    .setTargets(new CustomTarget[]{tagTipTarget, tagTipTarget2, tagTipTarget3, tagTipTarget4, tagTipTarget5})
                    .setClosedOnTouchedOutside(true)
                    .setOnSpotlightStateListener(new TutorialCompletionListener(this));

            sequence.start();

            // The tip's button leaves tutorial mode, sets timerRunning and closes the whole
            // spotlight at once instead of moving to the next step.
            final Button finish_session_now_button = v.findViewById(R.id.tutorial_next_button);
            finish_session_now_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserSession.getInstance().exitTutorialMode();
                    UserSession.getInstance().timerRunning = true;
                    sequence.closeSpotlight();
                }
            });
        }
    }
