/*
 * Abstract data binding for the fragment_group_details_setup layout. It stores the form's text
 * inputs, labels, form layout, headers and create button in final fields. It also keeps a view
 * model that only a subclass can set through setViewModel. The static inflate method creates the
 * view and its binding in one call. getViewModel returns whatever the subclass last stored, or
 * null before that.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.R;
import com.evnelio.app.viewmodel.FLPCreateGroupViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CreateGroupBinding3 extends ViewDataBinding {

    public static final int ROOT_VIEW_INDEX = 0;

    public final TextInputEditText nameEdit;
    public final TextView nameText;
    public final TextView subheaderText;
    public final TextView headerText;
    public final TextInputEditText descriptionEdit;
    public final TextInputLayout nameLayout;
    public final MaterialButton createButton;
    public final TextInputLayout descriptionLayout;

    public final ConstraintLayout formLayout;
    /**
     * Null until a subclass's setViewModel stores a value.
     */
    protected FLPCreateGroupViewModel mViewModel;

    /**
     * errorText, helperText and footerText are accepted but not kept; labelText is kept as
     * nameText. Only the other views get fields.
     */
    public CreateGroupBinding3(Object view, View binding, int visibility,
                                  TextInputEditText nameEdit,
                                  TextInputLayout nameLayout,
                                  TextView labelText,
                                  TextView errorText,
                                  TextView helperText,
                                  ConstraintLayout formLayout,
                                  TextView headerText,
                                  TextView subheaderText,
                                  TextInputEditText descriptionEdit,
                                  TextInputLayout descriptionLayout,
                                  TextView footerText,
                                  MaterialButton createButton) {
        // Views are taken by position, and several parameters share a type (TextView,
        // TextInputEditText, TextInputLayout). A swapped argument therefore still compiles but
        // fills the wrong field.
        super(view, binding, visibility);
        this.nameEdit = nameEdit;
        this.nameText = labelText;
        this.nameLayout = nameLayout;
        this.formLayout = formLayout;
        this.headerText = headerText;
        this.subheaderText = subheaderText;
        this.descriptionEdit = descriptionEdit;
        this.descriptionLayout = descriptionLayout;
        this.createButton = createButton;
    }

    public abstract void setViewModel(FLPCreateGroupViewModel projectViewModel);

    public FLPCreateGroupViewModel getViewModel() {
        return mViewModel;
    }

    public static CreateGroupBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters. No DataBindingComponent is passed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_details_setup, root, attachToRoot, null);
    }
}
