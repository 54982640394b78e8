package com.evnelio.app.view

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.evnelio.app.R
import com.evnelio.app.util.UiHelpers
import com.evnelio.app.viewmodel.FLPLoginViewModel
import com.google.android.gms.auth.api.Auth
import app.databinding.ControlsBinding

class FLPLoginActivity : LoginBaseActivity() {

    lateinit var binding: ControlsBinding
    val viewModel: FLPLoginViewModel by viewModels()

    /**
     * Registered as a property initializer so it runs before the activity is started, which
     * AndroidX requires of registerForActivityResult. The callback turns the returned Intent,
     * possibly null, into a sign-in result for the view model.
     */
    val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(result.data))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_login, null, false)
        // Lets data-bound expressions in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
        // creates the view model eagerly
        viewModel
        setContentView(binding.root)

        UiHelpers.setStatusBarColor(this, R.color.flp_main_orange)

        binding.actionButton.paint.isUnderlineText = true
        binding.deleteButton.paint.isUnderlineText = true

        binding.backButton.setOnClickListener { finish() }

        binding.actionButton.setOnClickListener(LoginModeToggleListener(this))

        binding.cancelButton.setOnClickListener(GoogleSignInClickListener(this))

        binding.saveButton.setOnClickListener(LoginSignUpClickListener(this))

        binding.deleteButton.setOnClickListener(LoginTermsClickListener(this))

        // True once sign-in was accepted and the login has been launched; false on failure.
        viewModel.signInSuccessEvent.observe(this, LoginResultHandler2(this))

        // A message from the sign-in status is shown in a dialog.
        viewModel.errorMessageEvent.observe(this, LoginMessageHandler(this))

        // A string resource id is shown in a snackbar.
        viewModel.errorResIdEvent.observe(this, LoginSnackbarHandler(this))

        // The result of the social login request; success opens the main screen.
        viewModel.signUpModeLiveData.observe(this) { result -> result?.let { LoginResultHandler(this).invoke(it) } }

        // Here the terms link shows only in login mode (true is login mode, as in the intent key).
        viewModel.isSignUpMode.observe(this) { isLogin ->
            if (!isLogin) {
                binding.titleText.text = "Sign Up"
                binding.actionButton.text = "Already have an account? Tap here"
                binding.deleteButton.visibility = View.GONE
            } else {
                binding.titleText.text = "Login"
                binding.actionButton.text = "Don't have an account? Tap here"
                binding.deleteButton.visibility = View.VISIBLE
            }
        }
    }

    companion object { const val ZERO = 0 }
}
