package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnelio.app.R;

/**
 * Binding of the included timer header: a root layout holding the container the timer screens
 * put their content in.
 */
public final class HeaderBinding implements ViewBinding {
    public final View rootView;

    public final FrameLayout container;

    private HeaderBinding(View rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * A null root throws NullPointerException. A root without the container child throws
     * NullPointerException naming the missing id.
     */
    public static HeaderBinding bind(View rootView) {
        int id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new HeaderBinding(rootView, container);
    }
}
