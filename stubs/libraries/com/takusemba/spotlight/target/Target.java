package com.takusemba.spotlight.target;

import android.graphics.PointF;
import android.view.View;

import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.shape.Shape;

/** Stand-in for Spotlight 1.x: one lit step of a tour. */
public interface Target {
    PointF getPoint();

    Shape getShape();

    View getOverlay();

    long getDuration();

    OnTargetStateChangedListener getListener();
}
