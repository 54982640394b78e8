/*
 * Declares the views of an account-name editing layout, including a nested FrameBinding for the
 * toolbar, and leaves applying an FLPEditAccountViewModel to the subclass below, which stores it,
 * marks it dirty and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.FLPEditAccountViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EditAccountBinding extends androidx.databinding.ViewDataBinding
{
    public static final int defaultValue = 0;
    public FLPEditAccountViewModel viewModel;
    public final ImageButton backButton;
    /**
     * Can be null: the subclass passes null when the toolbar view is absent from the inflated
     * layout.
     */
    public final FrameBinding toolbarBinding;
    public final TextInputEditText nameInput;
    public final ConstraintLayout contentLayout;
    public final MaterialButton saveButton;
    
    /**
     * Only five of the passed views become fields; the TextInputLayout and the two TextViews are
     * reached through the root view.
     */
    public EditAccountBinding(final Object o, final View view, final int n, final ImageButton backButton, final FrameBinding toolbarBinding, final TextInputEditText nameInput, final TextInputLayout textInputLayout, final ConstraintLayout contentLayout, final MaterialButton saveButton, final TextView textView, final TextView textView2) {
        super(o, view, n);
        this.backButton = backButton;
        this.toolbarBinding = toolbarBinding;
        this.nameInput = nameInput;
        this.contentLayout = contentLayout;
        this.saveButton = saveButton;
    }
    
    public abstract void setViewModel(final FLPEditAccountViewModel p0);
}
