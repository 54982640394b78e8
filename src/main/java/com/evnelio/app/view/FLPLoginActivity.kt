package com.evnelio.app.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.evnelio.app.R
import com.evnelio.app.util.UiHelpers
import com.evnelio.app.viewmodel.FLPLoginViewModel
import com.google.android.material.snackbar.Snackbar
import app.databinding.ControlsBinding

class FLPLoginActivity : LoginBaseActivity() {

    lateinit var binding: ControlsBinding
    val viewModel: FLPLoginViewModel by viewModels()

    /**
     * Registered as a property initializer so it runs before the activity is started, which
     * AndroidX requires of registerForActivityResult. The callback passes the returned Intent,
     * possibly null, to the view model.
     */
    val googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.handleGoogleSignInResult(result.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ControlsBinding.inflate(layoutInflater)
        // Lets data-bound expressions in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
        // creates the view model eagerly
        viewModel
        setContentView(binding.root)

        UiHelpers.setStatusBarColor(this, R.color.flp_main_orange)

        binding.toggleModeText.paint.isUnderlineText = true
        binding.deleteButton.paint.isUnderlineText = true

        binding.backButton.setOnClickListener { finish() }

        binding.toggleModeText.setOnClickListener { viewModel.toggleMode() }

        binding.cancelButton.setOnClickListener {
            googleSignInLauncher.launch(getGoogleSignInIntent())
        }

        // Field text is read at tap time, not cached.
        binding.saveButton.setOnClickListener {
            val email = binding.emailEditText.text.toString()
            val password = binding.passwordNewEditText.text.toString()
            val confirm = binding.passwordConfirmEditText.text.toString()
            viewModel.signUp(email, password, confirm)
        }

        binding.deleteButton.setOnClickListener {
            val email = binding.emailEditText.text.toString()
            viewModel.forgotPassword(email)
        }


        viewModel.loginLiveData.observe(this) { loading ->
            binding.loadingOverlay.visibility = if (loading) View.VISIBLE else View.GONE
        }


        // Finishing after starting the main menu drops this screen from the back stack. A false
        // value does nothing.
        viewModel.signInSuccessEvent.observe(this) { success ->
            if (success) {
                startActivity(Intent(this, MainMenuActivity::class.java))
                finish()
            }
        }

        // A null message shows no snackbar.
        viewModel.errorMessageEvent.observe(this) { message ->
            message?.let {
                Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).show()
            }
        }


        // A null resource id shows no snackbar.
        viewModel.errorResIdEvent.observe(this) { resId ->
            resId?.let {
                Snackbar.make(binding.root, getString(it), Snackbar.LENGTH_LONG).show()
            }
        }

        // The confirm field is shown only in sign-up mode.
        viewModel.signUpModeLiveData.observe(this) { isSignUp ->
            binding.passwordConfirmEditText.visibility = if (isSignUp) View.VISIBLE else View.GONE
        }


        // This runs alongside the signUpModeLiveData observer. Here the delete button shows only
        // in login mode.
        viewModel.isSignUpMode.observe(this) { isSignUp ->
            if (isSignUp) {
                binding.loginHeader.text = "Sign Up"
                binding.saveButton.text = "Confirm"
                binding.toggleModeText.text = "Already have an account? Tap here"
                binding.passwordLabel.text = "Password"
                binding.deleteButton.visibility = View.GONE
            } else {
                binding.loginHeader.text = "Login"
                binding.saveButton.text = "Login"
                binding.toggleModeText.text = "Don't have an account? Tap here"
                binding.passwordLabel.text = "Password"
                binding.deleteButton.visibility = View.VISIBLE
            }
        }
    }

    companion object { const val ZERO = 0 }
}
