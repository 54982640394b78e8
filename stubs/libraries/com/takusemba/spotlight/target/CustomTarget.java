package com.takusemba.spotlight.target;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;

import com.takusemba.spotlight.OnTargetStateChangedListener;
import com.takusemba.spotlight.shape.Circle;
import com.takusemba.spotlight.shape.Shape;

/** Stand-in for Spotlight 1.x: a step showing the app's own overlay view. */
public class CustomTarget implements Target {
    private final PointF point;
    private final Shape shape;
    private final View overlay;
    private final long duration;
    private final OnTargetStateChangedListener listener;

    private CustomTarget(PointF point, Shape shape, View overlay, long duration, OnTargetStateChangedListener listener) {
        this.point = point;
        this.shape = shape;
        this.overlay = overlay;
        this.duration = duration;
        this.listener = listener;
    }

    @Override
    public PointF getPoint() {
        return point;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public View getOverlay() {
        return overlay;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public OnTargetStateChangedListener getListener() {
        return listener;
    }

    public static class Builder {
        private final Activity activity;
        private PointF point = new PointF();
        private Shape shape = new Circle(100f);
        private View overlay;
        private long duration = 1000L;
        private OnTargetStateChangedListener<CustomTarget> listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPoint(float x, float y) {
            this.point = new PointF(x, y);
            return this;
        }

        public Builder setPoint(View view) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            return setPoint(location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f);
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setOnSpotlightStartedListener(OnTargetStateChangedListener<CustomTarget> listener) {
            this.listener = listener;
            return this;
        }

        public CustomTarget build() {
            return new CustomTarget(point, shape, overlay, duration, listener);
        }
    }
}
