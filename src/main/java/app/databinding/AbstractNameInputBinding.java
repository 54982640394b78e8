/*
 * Declares the typed handles to the username step's input layout and text field, plus a view-model
 * slot. A subclass receives both views through the constructor and implements setViewModel, and
 * inflate builds the binding for fragment_profile_username.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.evnelio.app.R;
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the profile setup username step: the name field and its input layout.
 */
public abstract class AbstractNameInputBinding extends ViewDataBinding {
    public final TextInputLayout nameLayout;

    public final TextInputEditText usernameEditText;

    /**
     * Written only by the subclass's setViewModel, so getViewModel returns null until that runs.
     */
    protected FLPProfileSetupViewModel mViewModel;

    protected AbstractNameInputBinding(Object bindingComponent, View root, int localFieldCount, TextInputLayout nameLayout, TextInputEditText usernameEditText) {
        super(bindingComponent, root, localFieldCount);
        this.nameLayout = nameLayout;
        this.usernameEditText = usernameEditText;
    }

    public abstract void setViewModel(FLPProfileSetupViewModel viewModel);

    public FLPProfileSetupViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The null last argument supplies no DataBindingComponent. With a null root and attachToRoot
     * false, the inflated view is left unattached.
     */
    public static AbstractNameInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_username, root, attachToRoot, null);
    }
}
