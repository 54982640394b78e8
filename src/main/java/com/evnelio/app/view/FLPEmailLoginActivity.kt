package com.evnelio.app.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.evnelio.app.R
import com.evnelio.app.util.AppUtils
import com.evnelio.app.viewmodel.FLPEmailLoginViewModel
import app.databinding.EmailLoginBinding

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
        binding.primaryButton.setOnClickListener { viewModel.onSubmitClicked() }
        binding.secondaryButton.setOnClickListener(EmailLoginPasswordToggleListener(this))
        binding.signUpText.setOnClickListener(ResendEmailClickListener(this))
        binding.googleButton.setOnClickListener(SupportEmailClickListener(this))
        binding.rootLayout.setOnClickListener(KeyboardDismissClickListener(this))
        binding.emailInput.addTextChangedListener(EmailTextWatcher(this))
        binding.emailInput.setOnKeyListener(EnterKeyRefreshListener(this))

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
