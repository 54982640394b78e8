package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final android.widget.FrameLayout rootView;

    public final android.widget.FrameLayout overlay;

    private FrameBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout overlay) {
        this.rootView = rootView;
        this.overlay = overlay;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * A null root throws NullPointerException. A root that is not a FrameLayout throws
     * ClassCastException. Root and overlay are the same view.
     */
    public static FrameBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        android.widget.FrameLayout overlay = (android.widget.FrameLayout) rootView;

        return new FrameBinding((android.widget.FrameLayout) rootView, overlay
        );
    }

}
