/*
 * Abstract data binding base for a content layout. It holds an included frame binding, a footer
 * binding and the content constraint layout, and has a factory that inflates the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.evnelio.app.R;

public abstract class ContentBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;
    public final FrameBinding includedBinding;
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    public final FooterBinding secondaryBinding;

    static {
        DEFAULT_ID = 0;
    }

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameBinding includedBinding, androidx.constraintlayout.widget.ConstraintLayout content, FooterBinding secondaryBinding, android.widget.TextView statsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;
        this.content = content;
        this.secondaryBinding = secondaryBinding;
    }

    public static ContentBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, without attaching and with no binding component; the generic
        // result is inferred as ContentBinding.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_timer_setup, null, false, null);
    }
}
