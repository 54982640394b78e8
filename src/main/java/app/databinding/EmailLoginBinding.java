/*
 * Abstract base for the email login screen binding. It holds typed references to the screen's
 * views, an included toolbar binding and the FLPEmailLoginViewModel, and leaves setViewModel to
 * the generated subclass. That subclass passes views from its bindings array into this constructor
 * and then drives them from the model's LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.viewmodel.FLPEmailLoginViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EmailLoginBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public abstract void setViewModel(FLPEmailLoginViewModel viewModel);
    /**
     * Set through the subclass's setViewModel, which also flags a rebind; writing the field
     * directly skips that step.
     */
    public FLPEmailLoginViewModel viewModel;
    /**
     * localFieldCount is the number of observable slots ViewDataBinding reserves for the subclass;
     * toolbarBinding can be null, because the subclass passes null when the included toolbar view
     * is absent.
     */
    public EmailLoginBinding(Object component, View root, int localFieldCount, TextView signUpText, 
                                ImageButton backButton, MaterialButton primaryButton, MaterialButton secondaryButton, LinearLayout buttonRow, 
                                TextInputEditText emailInput, TextInputLayout emailLayout, FrameBinding toolbarBinding, ImageView logoView, 
                                TextInputEditText passwordInput, TextInputLayout passwordLayout, ConstraintLayout rootLayout, MaterialButton googleButton, 
                                TextView errorText, TextView subtitleText) {
        super(component, root, localFieldCount);
        this.signUpText = signUpText;
        this.backButton = backButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.toolbarBinding = toolbarBinding;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.rootLayout = rootLayout;
        this.googleButton = googleButton;
        this.errorText = errorText;
        this.subtitleText = subtitleText;
    }
    public final TextView signUpText;
    public final ImageButton backButton;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final FrameBinding toolbarBinding;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final ConstraintLayout rootLayout;
    public final MaterialButton googleButton;
    public final TextView errorText;
    public final TextView subtitleText;
}
