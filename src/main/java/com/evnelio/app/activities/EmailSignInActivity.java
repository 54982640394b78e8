/*
 * Finishes an email-link sign-in. onCreate and onNewIntent both run setup, which reloads
 * onboarding values saved in Hawk and checks the link's path against this device and a SHA-256
 * hash. With no stored school email it shows a name form whose submit calls
 * productivityEmailLogin. Otherwise it calls classLogin at once with the stored school email and
 * names. Both success callbacks parse a LoginResult with Gson, sync its records, fill UserSession,
 * send a CleverTap profile, open FLPMainActivity and finish. Failures and bad links show an error
 * dialog whose OK button opens FLPStartActivity.
 */
package com.evnelio.app.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.clevertap.android.sdk.CleverTapAPI;
import com.evnelio.app.UserSession;
import com.evnelio.app.R;
import com.evnelio.app.backend.FormatUtils;
import com.evnelio.app.customviews.MessageDialog;
import com.evnelio.app.lock.FlipOffRecordManager;
import com.evnelio.app.network.Models;
import com.evnelio.app.network.ServerCallback;
import com.evnelio.app.network.ServerController;
import com.evnelio.app.view.FLPMainActivity;
import com.evnelio.app.view.FLPStartActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class EmailSignInActivity extends EvnelioBaseActivity
{
    /**
     * Onboarding values that updateProperties reads from Hawk on every setup; fName and lName are
     * overwritten with the form's text when the user submits names.
     */
    private String username, schoolEmail, fName, lName, otherEmail;
    /**
     * Email taken from path segment 3 of the link by processIntent; only the name-form route sends
     * it to the server, while the class route uses the stored school email.
     */
    private String usernameFromLink;

    private ConstraintLayout namesView;

    private ProgressBar progressBar;

    /**
     * Handles the classLogin reply, used only when a school email and both names were already
     * stored.
     */
    ServerCallback classLoginAction = new ServerCallback()
    {
        @Override
        public void Success(String response, Context context)
        {
            // The session update passes the current goalTime back in, so the login keeps it.
            Models.LoginResult loginResult = new Gson().fromJson(response, new TypeToken<Models.LoginResult>(){}.getType());
            FlipOffRecordManager.syncFlipOffRecords(loginResult.Records);
            UserSession.getInstance().setUserDetails(
                    loginResult.FirstName,
                    loginResult.LastName,
                    loginResult.Username,
                    loginResult.Token,
                    loginResult.UserType, UserSession.getInstance().goalTime);
            UserSession.getInstance().saveLoginInfo(loginResult.Username, "Email");
            // Set only on this route; productivityEmailLoginAction does not set it.
            Hawk.put("classUserEntry", true);
            CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
            if (cleverTapAPI != null) {
                HashMap<String, Object> profileUpdate = new HashMap<>();
                // First and last name are joined with no space, so "Ann" and "Lee" give "AnnLee".
                profileUpdate.put("Name", loginResult.FirstName + loginResult.LastName);
                profileUpdate.put("Email", loginResult.Username);
                profileUpdate.put("First Name", loginResult.FirstName);
                profileUpdate.put("Last Name", loginResult.LastName);
                profileUpdate.put("User Type", loginResult.UserType);
                profileUpdate.put("TimeZone", TimeZone.getDefault().getID());
                // Whole hours by integer division of milliseconds by 3,600,000, so UTC+5:30
                // (19,800,000 ms) gives "5" and UTC-3:30 gives "-3".
                profileUpdate.put("TimeZone Offset", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60 * 60)));
                cleverTapAPI.onUserLogin(profileUpdate);
            }

            Intent evnelioIntent = new Intent(EmailSignInActivity.this, FLPMainActivity.class);
            EmailSignInActivity.this.startActivity(evnelioIntent);
            // The progress bar is left as is here because the activity finishes right after
            // starting the main screen.
            finish();
        }

        @Override
        public void Failure(int statusCode, String response, Context context)
        {
            progressBar.setVisibility(View.GONE);
            // The dialog is shown only while the activity is not finishing; its OK button opens
            // the start screen without finishing this activity.
            if (!EmailSignInActivity.this.isFinishing())
            {
                MessageDialog.create(EmailSignInActivity.this, MessageDialog.DialogState.Error)
                        .setTitleText(getString(R.string.network_error))
                        .setPrimaryButton(getString(R.string.ok), new MessageDialog.ButtonListener() {
                            @Override
                            public void onPressed(MessageDialog dialog) {
                                Intent intent = new Intent(EmailSignInActivity.this, FLPStartActivity.class);
                                EmailSignInActivity.this.startActivity(intent);
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    };

    /**
     * Handles the productivityEmailLogin reply from the name form in updateViews. It does the same
     * session, CleverTap and navigation work as classLoginAction, but it sends the CleverTap
     * profile before saving the session and sets no class flag.
     */
    ServerCallback productivityEmailLoginAction = new ServerCallback()
    {
        @Override
        public void Success(String response, Context context)
        {
            progressBar.setVisibility(View.GONE);

            Models.LoginResult loginResult = new Gson().fromJson(response, new TypeToken<Models.LoginResult>() {}.getType());
            CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(context);
            if (cleverTapAPI != null)
            {
                HashMap<String, Object> profileUpdate = new HashMap<>();
                profileUpdate.put("Name", loginResult.FirstName + loginResult.LastName);
                profileUpdate.put("Email", loginResult.Username);
                profileUpdate.put("First Name", loginResult.FirstName);
                profileUpdate.put("Last Name", loginResult.LastName);
                profileUpdate.put("User Type", loginResult.UserType);
                profileUpdate.put("TimeZone", TimeZone.getDefault().getID());
                profileUpdate.put("TimeZone Offset", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60 * 60)));
                cleverTapAPI.onUserLogin(profileUpdate);
            }
            FlipOffRecordManager.syncFlipOffRecords(loginResult.Records);
            UserSession.getInstance().setUserDetails(loginResult.FirstName, loginResult.LastName, loginResult.Username, loginResult.Token, loginResult.UserType, UserSession.getInstance().goalTime);
            UserSession.getInstance().saveLoginInfo(loginResult.Username, "Email");

            Intent intent = new Intent(EmailSignInActivity.this, FLPMainActivity.class);
            EmailSignInActivity.this.startActivity(intent);
            EmailSignInActivity.this.finish();
        }

        @Override
        public void Failure(int statusCode, String response, Context context)
        {
            // Also skips the dialog while paused, using isActivityActive from the base class,
            // which onPause clears and onResume sets.
            if (!isActivityActive || EmailSignInActivity.this.isFinishing())
                return;
            progressBar.setVisibility(View.GONE);
            MessageDialog.create(EmailSignInActivity.this, MessageDialog.DialogState.Error)
                    .setTitleText(getString(R.string.network_error))
                    .setPrimaryButton(getString(R.string.ok), new MessageDialog.ButtonListener() {
                        @Override
                        public void onPressed(MessageDialog dialog) {
                            Intent intent = new Intent(EmailSignInActivity.this, FLPStartActivity.class);
                            EmailSignInActivity.this.startActivity(intent);
                            dialog.dismiss();
                        }
                    }).show();
        }
    };
    private ConstraintLayout logoView;

    @SuppressLint("HardwareIds")
    private boolean processIntent(Intent intent)
    {
        try
        {
            // Missing data throws NullPointerException and a short path throws
            // IndexOutOfBoundsException; both land in the catch below.
            List<String> segments = intent.getData().getPathSegments();
            usernameFromLink = segments.get(3);
            String timeStamp = segments.get(4);
            String androidID = segments.get(5);
            String hash = segments.get(6);

            // Computed from the email joined to a fixed suffix; the comparison below trims spaces
            // from both hashes.
            String expectedHash = FormatUtils.RequestSigner.sha256Hex(usernameFromLink + "EMAIL_LINK_SECRET_PLACEHOLDER");

            // Rejects empty fields and an email that fails Android's EMAIL_ADDRESS pattern before
            // the device and hash check.
            if (usernameFromLink.equals("") || timeStamp.equals("") || androidID.equals("") || !Patterns.EMAIL_ADDRESS.matcher(usernameFromLink).matches())
            {
                showErrorDialog();
                return false;
            }

            //check that the link was generated for this device and that its hash matches
            if (!androidID.equals(Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID)) || !hash.trim().equals(expectedHash.trim()))
            {
                showErrorDialog();
                return false;
            }
            else
                return true;

        }
        catch (Exception exception)
        {
            showErrorDialog();
            return false;
        }
    }

    /**
     * Shared by onCreate and onNewIntent, so it must work when run again on the same views: it
     * resets visibility, reloads the Hawk values and re-checks the current intent before choosing
     * a route.
     */
    private void setup()
    {
        namesView = (ConstraintLayout) findViewById(R.id.EmailLogin);
        logoView = (ConstraintLayout) findViewById(R.id.login_Logo);

        progressBar = (ProgressBar) findViewById(R.id.email_progress);
        // Must run before the checks below, which read the fields it fills.
        updateProperties();

        namesView.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.GONE);

        // Without a stored onboarding username the link is rejected even if it is well formed, and
        // the intent is not examined.
        if (username == null)
        {
            showErrorDialog();
            return;
        }
        else if (!processIntent(getIntent()))
        {
            //processIntent already shows error dialog if there's an error
            return;
        }
        else if (schoolEmail == null)
            updateViews();
        else if (fName == null || lName == null)
            showErrorDialog();
        else
        {
            // This branch needs a stored school email and both names: the name form is swapped for
            // the logo and progress bar while classLogin runs.
            namesView.setVisibility(View.GONE);
            logoView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // The stored school email is passed as both of the first two string arguments,
            // followed by the other email and the names.
            ServerController.classLogin(this, classLoginAction, schoolEmail, schoolEmail, otherEmail, fName, lName);
        }
    }
    /**
     * Error dialog for a bad or rejected link, skipped when the activity is finishing; OK
     * dismisses the dialog before opening the start screen.
     */
    private void showErrorDialog() {
        if (!isFinishing()) {
            MessageDialog.create(EmailSignInActivity.this, MessageDialog.DialogState.Error)
                    .setTitleText(getString(R.string.email_link_error))
                    .setMessageHtml(getString(R.string.email_link_error_text))
                    .setPrimaryButton(getString(R.string.ok), new MessageDialog.ButtonListener() {
                        @Override
                        public void onPressed(MessageDialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(EmailSignInActivity.this, FLPStartActivity.class);
                            EmailSignInActivity.this.startActivity(intent);
                        }
                    }).show();
        }
    }

    /**
     * Each key falls back to null when absent, which setup treats as missing data.
     */
    private void updateProperties()
    {
        username = Hawk.get("ONBOARDING_USERNAME", null);
        schoolEmail = Hawk.get("ONBOARDING_SCHOOL_EMAIL", null);
        otherEmail = Hawk.get("ONBOARDING_OTHER_EMAIL", null);
        fName = Hawk.get("ONBOARDING_FNAME", null);
        lName = Hawk.get("ONBOARDING_LNAME", null);
    }

    /**
     * Builds the name form for the route with no stored school email. It rebinds the listeners
     * each time it runs and resets the views so that only the form and the submit button show.
     */
    private void updateViews()
    {
        final Button loginSubmit = (Button) findViewById(R.id.email_submit);
        final EditText fNameTxt = (EditText) findViewById(R.id.email_first_name);
        final EditText lNameTxt = (EditText) findViewById(R.id.email_last_name);

        lNameTxt.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Enter on the last-name field presses submit once, on key down only, and consumes
                // the event; other keys go on to the field.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    loginSubmit.performClick();
                    return true;
                }
                return false;
            }
        });

        loginSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fName = fNameTxt.getText().toString();
                lName = lNameTxt.getText().toString();
                // Each empty field gets its own error, so one press can flag both; a name of only
                // spaces has a length above zero and passes.
                if (fName.length() == 0)
                    fNameTxt.setError(getString(R.string.first_name_required));
                if (lName.length() == 0)
                    lNameTxt.setError(getString(R.string.last_name_required));
                if (fName.length() > 0 && lName.length() > 0)
                {
                    progressBar.setVisibility(View.VISIBLE);
                    loginSubmit.setVisibility(View.GONE);
                    // The names are read again from the fields as typed, with no trimming; the
                    // email comes from the link, not from Hawk.
                    ServerController.productivityEmailLogin(EmailSignInActivity.this, productivityEmailLoginAction, usernameFromLink,
                            fNameTxt.getText().toString(), lNameTxt.getText().toString());
                }
            }
        });

        namesView.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loginSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_sign_in);
        setup();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replaces the stored intent so that processIntent, which reads getIntent, checks the new
        // link rather than the one that first opened the activity.
        setIntent(intent);
        setup();
    }
}
