package app.databinding;

import android.view.View;

public abstract class ContentBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;
    public final FrameBinding includedBinding;
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    public final FooterBinding secondaryBinding;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * statsLabel is accepted but not stored. includedBinding and secondaryBinding may be null when
     * their views are absent.
     */
    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameBinding includedBinding, androidx.constraintlayout.widget.ConstraintLayout content, FooterBinding secondaryBinding, android.widget.TextView statsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;
        this.content = content;
        this.secondaryBinding = secondaryBinding;
    }

}
