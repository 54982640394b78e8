/*
 * Abstract data binding that exposes a controls layout's buttons, texts, root layout and nested
 * frame binding as final fields. A subclass maps the inflated views and passes them to the
 * constructor, which decides which argument lands in which field; nothing else runs here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ControlsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public final ImageButton backButton;
    public final MaterialButton cancelButton;
    public final MaterialButton deleteButton;
    public final MaterialButton saveButton;
    public final FrameBinding toolbar;
    public final ConstraintLayout rootLayout;
    public final MaterialButton actionButton;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Arguments map to fields by position, not by name: menuButton becomes toolbar, titleText
     * becomes rootLayout, controlsLayout becomes subtitleText and subtitle becomes titleText. The
     * LinearLayout and ImageView arguments are not stored. Callers must keep this exact order,
     * because several neighbouring parameters share a type.
     */
    public ControlsBinding(Object view, View binding, int visibility,
                              ImageButton backButton,
                              MaterialButton saveButton,
                              MaterialButton cancelButton,
                              MaterialButton deleteButton,
                              MaterialButton actionButton,
                              LinearLayout toolbar,
                              FrameBinding menuButton,
                              ImageView subtitleText,
                              ConstraintLayout titleText,
                              TextView controlsLayout,
                              TextView subtitle) {
        super(view, binding, visibility);
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.actionButton = actionButton;
        this.toolbar = menuButton;
        this.rootLayout = titleText;
        this.subtitleText = controlsLayout;
        this.titleText = subtitle;
    }
}
