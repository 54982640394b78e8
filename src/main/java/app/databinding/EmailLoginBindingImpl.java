/*
 * Drives the email login screen from an FLPEmailLoginViewModel. setViewModel stores the model and
 * flags a rebind; executeBindings then re-reads and re-observes each of the five LiveData whose
 * bits are set. It writes their values into the two text inputs, the visibility of passwordLayout,
 * the enabled state of two buttons and the label of googleButton. Each later LiveData change
 * returns through onFieldChange, which routes by slot to a helper that sets one bit, so the next
 * pass touches only the dependent views.
 */
package app.databinding;

import app.listeners.ClickHandler;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evnelio.app.viewmodel.FLPEmailLoginViewModel;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds FLPEmailLoginViewModel. Dirty bits: 0x1 emailInput, 0x2 submitLabel, 0x4 isLogin,
 * 0x8 submitEnabled, 0x10 nameInput (slots 0 to 4), 0x20 view model replaced, 0x40 first pass.
 */
public class EmailLoginBindingImpl extends EmailLoginBinding implements ClickHandler.ClickListener {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Views with these ids occupy slots 6 to 14 of the bindings array, and the constructor
        // casts each one by slot, so changing an index here means changing the matching cast
        // there.
        viewIdMap.put(2131297029, 6);
        viewIdMap.put(2131297035, 7);
        viewIdMap.put(2131297642, 8);
        viewIdMap.put(2131296479, 9);
        viewIdMap.put(2131296721, 10);
        viewIdMap.put(2131297643, 11);
        viewIdMap.put(2131296476, 12);
        viewIdMap.put(2131296473, 13);
        viewIdMap.put(2131296425, 14);
    }
    public EmailLoginBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 15, null, viewIdMap));
    }
    @Override
    public final void onItemClick(int index, View v) {
        // signUpText is the only view given this listener, so the index is not checked; a tap
        // posts TRUE to forgotEvent, and a tap before setViewModel does nothing.
        FLPEmailLoginViewModel bindingComponent = viewModel;
        if(bindingComponent != null) bindingComponent.forgotEvent.setValue(Boolean.TRUE);
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        // Returns false for every id, so the model cannot be set through the generic variable
        // path; setViewModel is the entry point.
        return false;
    }

    @Override
    public final void setViewModel(FLPEmailLoginViewModel bindingComponent) {
        this.viewModel = bindingComponent;
        synchronized (this) {
            // 0x20 is part of all five LiveData masks, so swapping the model makes the next pass
            // re-register observers on the new model's LiveData and refresh every bound view.
            dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(113);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }

        FLPEmailLoginViewModel bindingComponent = viewModel;

        boolean isLoadingVisible;
        boolean submitEnabled;
        String nameInputValue;
        int loadingVisibleValue;
        String emailInputValue;
        String submitLabelValue;

        // Each dirty bit marks one observed LiveData; only those views are refreshed.
        if((dirtyFlagsLocal & 0x7fL) != 0) {
            emailInputValue = null;
            if ((dirtyFlagsLocal & 0x61L) != 0) {
                androidx.lifecycle.LiveData emailInputLive = bindingComponent != null ? bindingComponent.getEmailInput() : null;
                // Moves the slot-0 observer to this LiveData, or drops it when the model is null,
                // so later changes come only from the current model.
                updateLiveDataRegistration(0, emailInputLive);
                if (emailInputLive != null) emailInputValue = (String) emailInputLive.getValue();
            }

            submitLabelValue = null;
            if((dirtyFlagsLocal & 0x62L) != 0) {
                androidx.lifecycle.LiveData loadingVisibleLive1 = bindingComponent != null ? bindingComponent.getSubmitLabel() : null;
                updateLiveDataRegistration(1, loadingVisibleLive1);
                if(loadingVisibleLive1 != null) submitLabelValue = (String) loadingVisibleLive1.getValue();
            }

            isLoadingVisible = false;
            if((dirtyFlagsLocal & 0x64L) != 0) {
                androidx.lifecycle.LiveData loadingVisibleLive = bindingComponent != null ? bindingComponent.isLogin() : null;
                updateLiveDataRegistration(2, loadingVisibleLive);
                // safeUnbox turns a missing model or a null Boolean into false, so with no model
                // the screen shows sign-up mode.
                isLoadingVisible = safeUnbox(loadingVisibleLive != null ? (Boolean) loadingVisibleLive.getValue() : null);
                if((dirtyFlagsLocal & 0x64L) != 0L) dirtyFlagsLocal |= isLoadingVisible ? 0x100L : 0x80L;
            }

            submitEnabled = false;
            if((dirtyFlagsLocal & 0x68L) != 0) {
                androidx.lifecycle.LiveData submitEnabledLive = bindingComponent != null ? bindingComponent.getSubmitEnabled() : null;
                updateLiveDataRegistration(3, submitEnabledLive);
                // This is also false when unset, which leaves signUpText and googleButton
                // disabled.
                submitEnabled = safeUnbox(submitEnabledLive != null ? (Boolean) submitEnabledLive.getValue() : null);
            }

            nameInputValue = null;
            if((dirtyFlagsLocal & 0x70L) != 0) {
                androidx.lifecycle.LiveData nameInputLive = bindingComponent != null ? bindingComponent.getNameInput() : null;
                updateLiveDataRegistration(4, nameInputLive);
                if(nameInputLive != null) nameInputValue = (String) nameInputLive.getValue();
            }

            // Login mode (isLogin true) gives 8 (View.GONE), which hides the name field in
            // passwordLayout; sign-up gives 0 (View.VISIBLE).
            loadingVisibleValue = isLoadingVisible ? 8 : 0;
        } else {
            nameInputValue = null;
            emailInputValue = null;
            loadingVisibleValue = 0;
            submitLabelValue = null;
            submitEnabled = false;
        }
        // Example: a submitEnabled change sets 0x8. 0x8 & 0x68 is non-zero, so both buttons
        // update, while 0x8 & 0x61, 0x62, 0x64 and 0x70 are all zero, so no text or visibility is
        // rewritten.
        if((dirtyFlagsLocal & 0x68L) != 0) {
            this.signUpText.setEnabled(submitEnabled);
            this.googleButton.setEnabled(submitEnabled);
        }
        if((dirtyFlagsLocal & 0x40L) != 0) this.signUpText.setOnClickListener(this.clickListener);
        // TextViewBindingAdapter.setText leaves the view alone when the content is unchanged, so
        // re-applying the same value does not rewrite the field.
        if((dirtyFlagsLocal & 0x61L) != 0) TextViewBindingAdapter.setText(this.emailInput, emailInputValue);
        if((dirtyFlagsLocal & 0x70L) != 0) TextViewBindingAdapter.setText(this.passwordInput, nameInputValue);
        if((dirtyFlagsLocal & 0x64L) != 0) this.passwordLayout.setVisibility(loadingVisibleValue);
        if((dirtyFlagsLocal & 0x62L) != 0) TextViewBindingAdapter.setText(this.googleButton, submitLabelValue);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // LiveData changes arrive with fieldId 0. Each slot number matches the one given to
        // updateLiveDataRegistration in executeBindings, and returning true makes ViewDataBinding
        // schedule a rebind.
        switch (localFieldId) {
            case 0:

                androidx.lifecycle.LiveData emailChangedLive = (androidx.lifecycle.LiveData) obj;
                return this.onEmailChanged(fieldId);
            case 1:

                emailChangedLive = (androidx.lifecycle.LiveData) obj;
                return this.onPasswordChanged(fieldId);
            case 2:

                emailChangedLive = (androidx.lifecycle.LiveData) obj;
                return this.onEmailErrorChanged(fieldId);
            case 3:

                emailChangedLive = (androidx.lifecycle.LiveData) obj;
                return this.onPasswordErrorChanged(fieldId);
            case 4:

                emailChangedLive = (androidx.lifecycle.LiveData) obj;
                // Slot 4 is handled inline, setting 0x10 so the next pass re-reads the value shown
                // in passwordInput.
                if(fieldId == 0) {

                    synchronized(this) {
                        dirtyFlags |= 16L;
                    }
                    return true;
                }
        }

        return false;
    }

    /**
     * Slot 0 sets 0x1, which executeBindings() reads for emailInput.
     */
    public final boolean onEmailChanged(int fieldId) {
        // Any non-zero fieldId returns false and leaves the flags untouched; the other three
        // helpers follow the same rule.
        if(fieldId == 0) {

            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    /**
     * Slot 1 sets 0x2, which executeBindings() reads for submitLabel.
     */
    public final boolean onPasswordChanged(int fieldId) {
        if(fieldId == 0) {

            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }

        return false;
    }

    /**
     * Slot 2 sets 0x4, which executeBindings() reads for loadingVisible.
     */
    public final boolean onEmailErrorChanged(int fieldId) {
        if(fieldId == 0) {

            synchronized(this) {
                dirtyFlags |= 4L;
            }
            return true;
        }

        return false;
    }

    /**
     * Slot 3 sets 0x8, which executeBindings() reads for submitEnabled.
     */
    public final boolean onPasswordErrorChanged(int fieldId) {
        if(fieldId == 0) {

            synchronized(this) {
                dirtyFlags |= 8L;
            }
            return true;
        }

        return false;
    }

    private EmailLoginBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The 5 reserves observer slots 0 to 4 for the LiveData. Slot 6 of the array is the
        // included toolbar layout, wrapped with FrameBinding.bind only when present, and slots 0
        // to 5 are the tagged views whose tags are cleared below.
        super(component, root, 5, (TextView) bindings[5], (ImageButton) bindings[14], (MaterialButton) bindings[13], (MaterialButton) bindings[12], (LinearLayout) bindings[9], (TextInputEditText) bindings[3], (TextInputLayout) bindings[10], bindings[6] != null ? FrameBinding.bind((View) bindings[6]) : null, (ImageView) bindings[7], (TextInputEditText) bindings[2], (TextInputLayout) bindings[1], (ConstraintLayout) bindings[0], (MaterialButton) bindings[4], (TextView) bindings[8], (TextView) bindings[11]);
        this.signUpText.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.googleButton.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        synchronized(this) {
            // Every mask in executeBindings() contains 0x40, so the first refresh writes every view and attaches
            // the click listener, and only that pass does.
            dirtyFlags = 64L;
        }
        requestRebind();
    }
    /**
     * The -1 start value is replaced in the constructor before any pass runs.
     */
    public long dirtyFlags = -1L;
    public final ClickHandler clickListener;
}
