/*
 * Runs the targets one at a time: the tour listener fires before the first and after the last, and
 * each target's own listener fires around its step.
 */
package com.takusemba.spotlight;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.takusemba.spotlight.target.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Spotlight 1.x (com.takusemba.spotlight, not served here). It draws no dimmed
 * overlay: each target's own overlay view is laid over the activity while that target is current.
 * Targets run in order; closeCurrentTarget moves to the next, closeSpotlight ends the tour.
 */
public class Spotlight {
    private final Activity activity;
    private final List<Target> targets = new ArrayList<>();
    private OnSpotlightStateChangedListener listener;
    private int current = -1;

    private Spotlight(Activity activity) {
        this.activity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    /**
     * Spotlight 1.x uses this colour, setDuration and setClosedOnTouchedOutside to dim the screen,
     * time its animation and close on a touch, but this stub ignores all three.
     */
    public Spotlight setOverlayColor(int overlayColor) {
        return this;
    }

    public Spotlight setDuration(long duration) {
        return this;
    }

    @SafeVarargs
    public final <T extends Target> Spotlight setTargets(T... targets) {
        this.targets.clear();
        this.targets.addAll(Arrays.asList(targets));
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean closedOnTouchedOutside) {
        return this;
    }

    public Spotlight setOnSpotlightStateListener(OnSpotlightStateChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (listener != null) listener.onStarted();
        startNext();
    }

    @SuppressWarnings("unchecked")
    private void startNext() {
        current++;
        if (current >= targets.size()) {
            if (listener != null) listener.onEnded();
            return;
        }
        Target target = targets.get(current);
        View overlay = target.getOverlay();
        if (overlay != null && overlay.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay);
        }
        if (target.getListener() != null) target.getListener().onStarted(target);
    }

    @SuppressWarnings("unchecked")
    private void endCurrent() {
        if (current < 0 || current >= targets.size()) return;
        Target target = targets.get(current);
        if (target.getListener() != null) target.getListener().onEnded(target);
        boolean sharedWithNext = current + 1 < targets.size() && targets.get(current + 1).getOverlay() == target.getOverlay();
        View overlay = target.getOverlay();
        if (overlay != null && !sharedWithNext && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    public void closeCurrentTarget() {
        endCurrent();
        startNext();
    }

    public void closeSpotlight() {
        View overlay = current >= 0 && current < targets.size() ? targets.get(current).getOverlay() : null;
        endCurrent();
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        current = targets.size();
        if (listener != null) listener.onEnded();
    }
}
