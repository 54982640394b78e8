package app.databinding;

import android.view.View;

import viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final android.widget.FrameLayout rootView;

    public final android.widget.FrameLayout frame;

    private FrameBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * A null root throws NullPointerException. A root that is not a FrameLayout throws
     * ClassCastException. Root and frame are the same view.
     */
    public static FrameBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        android.widget.FrameLayout frame = (android.widget.FrameLayout) rootView;

        return new FrameBinding((android.widget.FrameLayout) rootView, frame
        );
    }

}
