/*
 * Runs the sign-in screen, which offers Google, Facebook and email sign-in and switches between
 * sign-in and sign-up wording based on a mode flag first read from the launching intent. Provider
 * results go to LoginViewModel, with this activity passed along as the LoginView.
 * checkPremiumStatus asks the server for the account's premium state and then routes to profile
 * setup or the main screen. The mode is saved to preferences on every pause, and
 * checkPremiumStatus reads that saved flag and removes it once it has sent the user to profile
 * setup. showLoading, hideLoading and showError switch to the UI thread, so they can be called
 * from any thread.
 */
package com.evnelio.app.activities.revamp.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.evnelio.app.EvnelioApplication
import com.evnelio.app.UserSession
import com.evnelio.app.R
import com.evnelio.app.activities.dashboard.MainActivity
import com.evnelio.app.view.FLPProfileSetupActivity
import com.evnelio.app.view.FLPStartActivity
import com.evnelio.app.activities.revamp.emailsignup.EmailSignUpActivity
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.network.Models
import com.evnelio.app.network.ServerCallback
import com.evnelio.app.network.ServerController
import com.evnelio.app.util.PrefsHelper
import com.evnelio.app.util.underline
import com.google.android.gms.auth.api.Auth
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk

class RevampLoginActivty : AppCompatActivity(), LoginView {

    private lateinit var viewModel: LoginViewModel
    /**
     * Created in initViews and used by onActivityResult to hand non-Google results to the Facebook
     * SDK.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Request code that marks the Google sign-in result in onActivityResult; every other code goes
     * to Facebook.
     */
    private val RC_GOOGLE_SIGN_IN = 407
    private var isSignUpMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_revamp_login)
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        initViews()
    }

    private fun initViews() {
        // Lets the layout extend beyond the window bounds, under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )


        EvnelioApplication
            .setImmersiveStatusBar(findViewById<ConstraintLayout>(R.id.ctlLoginContainer), this, Color.WHITE)


        // Defaults to sign-in mode when the launching intent carries no flag.
        isSignUpMode = intent.getBooleanExtra("intent_key_is_sign_up_mode", false)

        updateTexts()

        // Both links share one handler, which leaves for the start screen in sign-in mode and
        // flips back to sign-in wording in sign-up mode.
        findViewById<TextView>(R.id.txtGoToSignIn).setOnClickListener {
            switchModeOrExit()
        }
        findViewById<TextView>(R.id.txtGoToSignIn2).setOnClickListener {
            switchModeOrExit()
        }


        findViewById<Button>(R.id.btnGoogleLogin).setOnClickListener {
            startGoogleSignIn()
        }

        callbackManager = CallbackManager.Factory.create()
        // Asks Facebook for the email permission along with the login.
        findViewById<LoginButton>(R.id.facebookLoginButton)
            .setReadPermissions("email")
        findViewById<LoginButton>(R.id.facebookLoginButton)
            .registerCallback(callbackManager,

                object : FacebookCallback<LoginResult>{

                    override fun onCancel() {
                        hideLoading()
                    }

                    // Shows the SDK's message in a dialog and also a short toast with a fixed
                    // text, falling back to the exception's string when it has no localized
                    // message.
                    override fun onError(error: FacebookException) {
                        showError(error.localizedMessage ?: error.toString())
                        hideLoading()
                        Toast.makeText(
                            this@RevampLoginActivty,
                            this@RevampLoginActivty.getString(R.string.problem_with_facebook_sign_in),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onSuccess(result: LoginResult) {

                        viewModel.handleFacebookLogin(this@RevampLoginActivty, result)
                    }

                })

        // The visible button only forwards its click to the SDK LoginButton, so the SDK's login
        // flow and the callback registered above run.
        findViewById<Button>(R.id.btnFacebookLogin).setOnClickListener {
            findViewById<LoginButton>(R.id.facebookLoginButton).performClick()
        }

        // Passes on the user name and the current mode so the email screen can continue in the
        // same mode; this activity stays on the back stack.
        findViewById<Button>(R.id.btnEmailLogin).setOnClickListener {
            val userName = intent.getStringExtra("intent_key_user_name")
            val intent = Intent(this, EmailSignUpActivity::class.java)
            intent.putExtra("intent_key_user_name", userName)
            intent.putExtra("intent_key_is_sign_up_mode", isSignUpMode)
            startActivity(intent)
            this.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left)

        }
    }

    private fun updateTexts() {
        val userName = intent.getStringExtra("intent_key_user_name")
        // Animates the text and visibility changes made below within the container.
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.ctlLoginContainer))

        // Sign-up mode hides the Facebook button; with a user name the subtitle is formatted with
        // it, and without one generic sign-up texts are shown.
        if (isSignUpMode) {
            findViewById<Button>(R.id.btnFacebookLogin).visibility = View.GONE
            findViewById<TextView>(R.id.txtGoToSignIn).text = getString(R.string.go_back)
            findViewById<TextView>(R.id.txtGoToSignIn2).text =

                    getString(R.string.sign_in).underline()


            if (userName != null) {
                findViewById<TextView>(R.id.txtLoginSubtitle).text =
                    getString(R.string.log_in_to_start, userName)
                findViewById<TextView>(R.id.txtLoginTitle).text =
                    getString(R.string.sign_up_subtitle)

            }else{
                findViewById<TextView>(R.id.txtLoginTitle).text =
                    getString(R.string.sign_up_subtitle_qmarks)
                findViewById<TextView>(R.id.txtLoginSubtitle).text =
                    getString(R.string.sign_up_header)

            }
        } else {
            findViewById<Button>(R.id.btnFacebookLogin).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtGoToSignIn).text = getString(R.string.dont_have_account)
            findViewById<TextView>(R.id.txtGoToSignIn2).text =
                    getString(R.string.get_started).underline()
            findViewById<TextView>(R.id.txtLoginTitle).text = getString(R.string.login_screen_subtitle)
            findViewById<TextView>(R.id.txtLoginSubtitle).text = getString(R.string.login_header)
        }
    }

    /**
     * The progress bar shown here is hidden again in onActivityResult once a non-null Google
     * result arrives.
     */
    private fun startGoogleSignIn() {
        val intent = viewModel.getGoogleSignInIntent(this)
        showLoading()
        startActivityForResult(intent, RC_GOOGLE_SIGN_IN)
    }

    private fun switchModeOrExit() {
        if (!isSignUpMode) {
            val intent = Intent(this@RevampLoginActivty, FLPStartActivity::class.java)
            startActivity(intent)
            this.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left)
            finish()
        } else {
            // This branch runs only in sign-up mode, so the toggle always lands in sign-in mode.
            isSignUpMode = !isSignUpMode
            updateTexts()
        }
    }

    override fun checkPremiumStatus() {
        val callback: ServerCallback = object : ServerCallback() {
            override fun Failure(statusCode: Int, message: String?, context: Context?) {
                showError(message ?: "Could not sign in")
            }

            override fun Success(message: String, context: Context) {
                // The response body is parsed as PremiumCheckResult; its premium and trial fields
                // are stored in the session and in Hawk, and a GroupRefreshEvent is posted on the
                // default EventBus for its subscribers.
                val result = Gson().fromJson<Models.PremiumCheckResult>(
                    message,
                    object : TypeToken<Models.PremiumCheckResult>() {}.type
                )
                UserSession.getInstance().isPremium = false
                UserSession.getInstance().setSoundEnabled(result.IsPremium)
                Hawk.put("trialEligible", result.isTrialEligible)

                org.greenrobot.eventbus.EventBus.getDefault().post(UserSession.GroupRefreshEvent())

                val prefs = PrefsHelper(this@RevampLoginActivty)

                // A fresh sign-up that is not premium goes to profile setup, and the saved flag is
                // removed so later sign-ins take the main-screen path; this branch does not finish
                // the activity.
                if (prefs.getBoolean("pref_key_is_sign_up_mode") && !result.IsPremium) {
                    val intent = Intent(this@RevampLoginActivty, FLPProfileSetupActivity::class.java)
                    this@RevampLoginActivty.startActivity(intent)
                    this@RevampLoginActivty.overridePendingTransition(
                        R.anim.anim_slide_in_right,
                        R.anim.anim_slide_out_left
                    )

                    prefs.remove("pref_key_is_sign_up_mode")

                } else {
                    val intent = Intent(this@RevampLoginActivty, MainActivity::class.java)
                    // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and drops the
                    // existing activities, so Back does not return to this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    this@RevampLoginActivty.startActivity(intent)
                    this@RevampLoginActivty.overridePendingTransition(
                        R.anim.anim_slide_in_right,
                        R.anim.anim_slide_out_left
                    )
                    this@RevampLoginActivty.finish()
                }
            }
        }
        UserSession.getInstance().isPremium = true
        ServerController.isPremium(this@RevampLoginActivty, callback)
    }

    override fun showLoading() {
        runOnUiThread {
            findViewById<ProgressBar>(R.id.pbLogin).visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        runOnUiThread {
            findViewById<ProgressBar>(R.id.pbLogin).visibility = View.GONE
        }
    }

    override fun showError(message: String) {
        runOnUiThread {
            // Skips the dialog once the activity is finishing, since a dialog cannot be shown on a
            // window that is going away; a blank message falls back to a generic error text.
            if (!isFinishing) {
                val useMessage = if (message.isBlank()) getString(R.string.join_group_error_text) else message
                val messageDialog = MessageDialog.create(
                    this@RevampLoginActivty,
                    MessageDialog.DialogState.Success
                )
                messageDialog.setTitleText(getString(R.string.could_not_sign_in))
                messageDialog.setMessageText(useMessage)
                messageDialog.setPrimaryButton(
                    getString(R.string.got_it)
                ) { }
                messageDialog.setDismissable(true)
                messageDialog.show()

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a non-null Google result hides the progress bar and is handed to the view model.
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            val completedTask = Auth.GoogleSignInApi.getSignInResultFromIntent(intent)
            if (completedTask != null) {
                hideLoading()
                viewModel.handleGoogleSignInResult(this, completedTask)
            }
        } else {
            // The Facebook SDK needs the result forwarded through its CallbackManager to reach the
            // FacebookCallback registered in initViews.
            callbackManager?.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * Starting Google sign-in, the Facebook login or the email screen pauses this activity, so the
     * current mode is saved whenever one of those flows begins.
     */
    override fun onPause() {
        super.onPause()
        val prefs = PrefsHelper(this)
        prefs.putBoolean("pref_key_is_sign_up_mode", isSignUpMode)
    }
}
