package com.evnelio.app.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.map
import com.evnelio.app.R
import com.evnelio.app.util.AppUtils
import com.evnelio.app.viewmodel.FLPEmailLoginViewModel
import app.databinding.EmailLoginBinding
import com.google.android.material.snackbar.Snackbar

/**
 * Email login and sign-up. The intent_key_is_sign_up_mode extra is read by the view model.
 */
class FLPEmailLoginActivity : HiltEmailLoginActivity() {

    lateinit var binding: EmailLoginBinding
    val viewModel: FLPEmailLoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_email_login, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)

        binding.backButton.setOnClickListener(EmailLoginCloseClickListener(this))
        // googleButton is the bound submit button (label and enabled state from the view model);
        // signUpText's click (enter a code) is set by the binding.
        binding.googleButton.setOnClickListener(ResendEmailClickListener(this))
        binding.primaryButton.setOnClickListener(SupportEmailClickListener(this))
        binding.secondaryButton.setOnClickListener(EmailLoginPasswordToggleListener(this))
        binding.rootLayout.setOnClickListener(KeyboardDismissClickListener(this))
        binding.emailInput.addTextChangedListener(EmailTextWatcher(this))
        binding.emailInput.setOnKeyListener(EnterKeyRefreshListener(this))
        // The name field (sign-up only) feeds nameInput.
        binding.passwordInput.doAfterTextChanged { text ->
            viewModel.nameInput.value = text?.toString()
            viewModel.updateSubmitState()
        }

        viewModel.isLogin.map { isLogin -> !isLogin }.observe(this, EmailLoginLabelsHandler(this))
        viewModel.forgotEvent.observe(this, EmailLoginDialogListener(this))
        viewModel.loginEvent.observe(this, ShowMessageHandler(this))
        // The user check: a known email in sign-up or an unknown one in login is refused on the email field.
        viewModel.emailExists.observe(this, EmailExistsErrorHandler(this))
        viewModel.emailNotFound.observe(this, EmailNotFoundErrorHandler(this))
        viewModel.error.observe(this) { message -> Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_SHORT).show() }
        viewModel.emailResult.observe(this, EmailLoginOverlayObserver(this))
        viewModel.emailResult.observe(this, EmailLoginResultHandler(this))
        viewModel.loginResult.observe(this) { result -> result?.let { LoginResultHandler3(this).invoke(it) } }
    }

    /**
     * Removes input focus from both fields and hides the soft keyboard.
     */
    fun hideKeyboard() {
        binding.emailInput.clearFocus()
        binding.passwordInput.clearFocus()
        AppUtils.hideKeyboard(this, binding.root)
    }
}
