/*
 * Runs a screen that switches between email sign-up and email log-in, and submits through
 * EmailSignUpViewModel. Each text field streams its trimmed text into the view model, which
 * survives configuration changes and holds the form data; the activity itself keeps only the mode
 * flag. The submit button hands the activity, as an EmailSignUpView, to the view model. The view
 * model validates the fields, calls back to show or clear field errors, toggles the progress bar
 * and shows the result dialogs. Text subscriptions are cleared in onStop and re-created in
 * onRestart, and onResume copies the view-model values back into the fields.
 */
package com.evnelio.app.activities.revamp.emailsignup

import android.graphics.Color
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.evnelio.app.EvnelioApplication
import com.evnelio.app.R
import com.evnelio.app.util.AppUtils
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.customviews.messageText
import com.evnelio.app.customviews.primaryButton
import com.evnelio.app.customviews.titleText
import com.evnelio.app.util.PrefsHelper
import com.evnelio.app.util.hideKeyboard
import com.evnelio.app.util.invisibleAll
import com.evnelio.app.util.showAll
import com.evnelio.app.util.underline
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class EmailSignUpActivity : AppCompatActivity(), EmailSignUpView {

  private lateinit var viewModel: EmailSignUpViewModel
  private val disposables = CompositeDisposable()

  private var signUpMode = false
  /**
   * Null when there is no saved state; when set, it takes precedence over the intent extra so a
   * recreated screen keeps the mode the user last chose.
   */
  private var restoredSignUpMode: Boolean? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    restoredSignUpMode = savedInstanceState?.getBoolean("state_key_is_sign_up_mode")
    setContentView(R.layout.activity_email_sign_up)
    // Scoped to this activity, so firstName, lastName and email outlive rotation and can be
    // written back in onResume.
    viewModel = ViewModelProviders.of(this).get(EmailSignUpViewModel::class.java)
    initViews()
  }

  private fun initViews() {
    // Lets the layout extend past the screen's decor bounds, as needed for the edge-to-edge status
    // bar set below.
    window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS ,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    // Example: saved state false with intent extra true gives false; no saved state and no extra
    // gives false (log-in mode).
    signUpMode = restoredSignUpMode ?: intent.getBooleanExtra("intent_key_is_sign_up_mode", false)

    EvnelioApplication.setImmersiveStatusBar(findViewById<ConstraintLayout>(R.id.ctlEmailSignUpContainer), this, Color.WHITE)

    // Must run before updateToggleViews so that the setText calls there, such as clearing the name
    // fields in log-in mode, also reach the view model through the subscriptions.
    subscribeTextChanges()

    updateToggleViews()
    findViewById<AppCompatImageView>(R.id.imgBack).setOnClickListener { onBackPressed() }
    findViewById<AppCompatButton>(R.id.btnSendEmail).setOnClickListener {
      viewModel.submitSignUp(this, signUpMode)
    }
    findViewById<AppCompatTextView>(R.id.txtToggleSignUp1).setOnClickListener {
      flipSignUpMode()
    }
    findViewById<AppCompatTextView>(R.id.txtToggleSignUp2).setOnClickListener {
      flipSignUpMode()
    }
    findViewById<AppCompatButton>(R.id.btnHelp).setOnClickListener {
      AppUtils.openUrl(this, "https://support.example/help", null)
    }

    // Done hides the keyboard and consumes the action; any other action returns false so default
    // handling still runs.
    findViewById<AppCompatEditText>(R.id.edtEmail).setOnEditorActionListener { _, actionId, _ ->
      when (actionId) {
        EditorInfo.IME_ACTION_DONE -> {
          hideKeyboard(this@EmailSignUpActivity)
          true
        }
        else -> false
      }
    }
  }

  /**
   * Each stream writes trimmed text to the matching view-model property, so "  Ann " is stored as
   * "Ann". Every subscription goes into disposables so onStop can drop them and onRestart can add
   * a fresh set.
   */
  private fun subscribeTextChanges() {
    findViewById<AppCompatEditText>(R.id.edtFirstName).textChanges()
        .map(CharSequence::toString)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { text ->
          viewModel.firstName = text.trim()
        }
        .also { disposables.add(it) }
    findViewById<AppCompatEditText>(R.id.edtLastName).textChanges()
        .map(CharSequence::toString)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { text ->
          viewModel.lastName = text.trim()
        }
        .also { disposables.add(it) }
    findViewById<AppCompatEditText>(R.id.edtEmail).textChanges()
        .map(CharSequence::toString)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { text ->
          viewModel.email = text.trim()
        }
        .also { disposables.add(it) }
  }

  private fun updateToggleViews() {
    // Animates the visibility and text changes made below on the next layout pass.
    TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.ctlEmailSignUpContainer))
    if (signUpMode) {
      findViewById<AppCompatTextView>(R.id.txtToggleSignUp1).text = getString(R.string.already_have_an_account)
      findViewById<AppCompatTextView>(R.id.txtToggleSignUp2).text = getString(R.string.sign_in).underline()
      showAll(  arrayListOf<View>(
          findViewById(R.id.edtFirstName),
          findViewById(R.id.edtLastName),
          findViewById(R.id.viewFirstNameDivider),
          findViewById(R.id.viewLastNameDivider)))
      findViewById<AppCompatButton>(R.id.btnSendEmail).text = getString(R.string.submit)
      findViewById<AppCompatTextView>(R.id.txtEmailSignUpTitle).text = getString(R.string.subtitle_signup)
      // The optional name extra prefills the first-name field and is also assigned directly, so
      // the view model holds it even when no subscription is active.
      val username = intent.getStringExtra("intent_key_user_name")
      if (username != null) {
        findViewById<AppCompatEditText>(R.id.edtFirstName).setText(username)
        viewModel.firstName = username
      }
    } else {
      findViewById<AppCompatTextView>(R.id.txtToggleSignUp1).text = getString(R.string.dont_have_an_account)
      findViewById<AppCompatTextView>(R.id.txtToggleSignUp2).text = getString(R.string.get_started).underline()
      invisibleAll(arrayListOf<View>(
          findViewById(R.id.edtFirstName),
          findViewById(R.id.edtLastName),
          findViewById(R.id.viewFirstNameDivider),
          findViewById(R.id.viewLastNameDivider)))
      // Emptying the hidden name fields pushes "" into the view model, so log-in never validates
      // or saves names left over from sign-up mode.
      findViewById<AppCompatEditText>(R.id.edtFirstName).setText("")
      findViewById<AppCompatEditText>(R.id.edtLastName).setText("")
      findViewById<AppCompatButton>(R.id.btnSendEmail).text = getString(R.string.log_in)
      findViewById<AppCompatTextView>(R.id.txtEmailSignUpTitle).text = getString(R.string.subtitle_login)
    }
  }

  private fun flipSignUpMode() {
    signUpMode = !signUpMode
    updateToggleViews()
  }

  /**
   * Disposes for good; onStop has usually cleared the subscriptions already.
   */
  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  /**
   * These callbacks set the EditText error indicator, and null removes it; the view model calls
   * them during validation.
   */
  override fun showFirstNameError(message: String) {
    findViewById<EditText>(R.id.edtFirstName).error = message
  }

  override fun clearFirstNameError() {
    findViewById<EditText>(R.id.edtFirstName).error = null
  }

  override fun showLastNameError(message: String) {
    findViewById<EditText>(R.id.edtLastName).error = message
  }

  override fun clearLastNameError() {
    findViewById<EditText>(R.id.edtLastName).error = null
  }

  override fun showEmailError(message: String) {
    findViewById<EditText>(R.id.edtEmail).error = message
  }

  override fun clearEmailError() {
    findViewById<EditText>(R.id.edtEmail).error = null
  }

  /**
   * Shown by the view model before the email request and hidden in both the success and failure
   * callbacks.
   */
  fun showLoading() {
    findViewById<ProgressBar>(R.id.pbEmailSignUpLogin).visibility = View.VISIBLE
  }

  fun hideLoading() {
    findViewById<ProgressBar>(R.id.pbEmailSignUpLogin).visibility = View.GONE
  }

  /**
   * Used by the view model's failure path to display the server response text.
   */
  fun showSuccessDialog(message: String) {
    MessageDialog.create(this, MessageDialog.DialogState.Success).apply {
      titleText = getString(R.string.important)
      messageText = message
      primaryButton(text = getString(R.string.confirm)) { it.dismiss() }
    }.show()
  }

  /**
   * Restores fields from the view model after recreation or return; with subscriptions active each
   * setText feeds back the same value, trimmed.
   */
  override fun onResume() {
    super.onResume()
    findViewById<EditText>(R.id.edtEmail).setText(viewModel.email)
    findViewById<EditText>(R.id.edtFirstName).setText(viewModel.firstName)
    findViewById<EditText>(R.id.edtLastName).setText(viewModel.lastName)
  }

  override fun onPause() {
    super.onPause()
    // Written on every pause, independently of the instance-state bundle used for recreation.
    PrefsHelper(this).putBoolean("pref_key_is_sign_up_mode", signUpMode)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Same key that onCreate reads into restoredSignUpMode.
    outState.putBoolean("state_key_is_sign_up_mode", signUpMode)
  }

  override fun onRestart() {
    super.onRestart()
    // onRestart follows only onStop, which cleared the subscriptions, so one set of text
    // subscriptions exists at a time.
    subscribeTextChanges()
  }

  override fun onStop() {
    super.onStop()
    // clear rather than dispose keeps the container usable for the subscriptions added in
    // onRestart.
    disposables.clear()
  }

  /**
   * The finishing check keeps a late network callback from opening a dialog on a closing screen. A
   * blank first name, as in log-in mode, selects the generic title.
   */
  fun showWelcomeDialog(firstName: String) {
    if (!isFinishing) {
      MessageDialog.create(this, MessageDialog.DialogState.Success).apply {
        titleText = if (firstName.isNotBlank()) {
          getString(R.string.welcome_to_productivity, firstName)
        } else {
          getString(R.string.welcome_to_productivity_title)
        }
        messageText = getString(R.string.send_email_for_productivity)
        primaryButton(text = getString(R.string.confirm)) { it.dismiss() }
      }.show()
    }
  }
}
