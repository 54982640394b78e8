/*
 * Shows a loading layout, then one second after each resume routes to the start screen when the
 * stored username is empty and to MainActivity otherwise. For signed-in users it forwards
 * class-registration deep-link parameters as extras, pushes the profile to CleverTap and restores
 * tutorial mode if it was left on. Separately, onStart initialises a Branch session and copies its
 * referral fields into Hawk keys.
 */
package com.evnelio.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.clevertap.android.sdk.CleverTapAPI;
import androidx.core.content.ContextCompat;

import com.evnelio.app.R;
import com.evnelio.app.UserSession;
import com.evnelio.app.activities.dashboard.MainActivity;
import com.evnelio.app.view.FLPStartActivity;
import com.evnelio.app.util.AppUtils;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONObject;

public class LoadingActivity extends BaseActivity {

    Intent nextIntent;

    @Override
    protected void onResume() {
        super.onResume();
        setContentView(R.layout.activity_loading);

        // Set the status bar color
        AppUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // Check if they are logged in
        if(UserSession.getInstance().username.equals("")) {
            // Log them out
            nextIntent = new Intent(this, FLPStartActivity.class);
        }
        else {
            // Reached for any non-empty username; username must be non-null or the check above
            // throws.
            nextIntent = new Intent(this, MainActivity.class);

            // Add class params if exist
            Uri data = getIntent().getData();
            if(data != null) {
                String scheme = data.getScheme();
                if (scheme != null && scheme.equalsIgnoreCase("evnelio")) {
                    String host = data.getHost();
                    if(host != null && host.equalsIgnoreCase("classregistered")){
                        nextIntent.putExtra("classRegistered",true);
                        String name = data.getQueryParameter("name");
                        String code = data.getQueryParameter("code");

                        nextIntent.putExtra("groupName",name);
                        nextIntent.putExtra("groupCode",code);

                        System.out.println("Got parameters");
                    }
                }
            }

            // Push profile to CleverTap
            CleverTapAPI cleverTapInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
            // If no default instance is returned, the profile push is skipped.
            if (cleverTapInstance != null) {
                HashMap<String, Object> profileUpdate = new HashMap<>();
                profileUpdate.put("Name", UserSession.getInstance().getDisplayName());
                profileUpdate.put("First Name", UserSession.getInstance().firstName);
                profileUpdate.put("Last Name", UserSession.getInstance().lastName);
                profileUpdate.put("Email", UserSession.getInstance().username);
                profileUpdate.put("TimeZone", TimeZone.getDefault().getID());
                long currentTime = System.currentTimeMillis();
                int offsetInMillis = TimeZone.getDefault().getOffset(currentTime);
                // The offset includes daylight saving at the current moment and is cut to whole
                // hours by integer division toward zero. For example, +5:30 is 19800000 ms, sent
                // as "5", and -3:30 is sent as "-3".
                String timeZoneOffset = String.valueOf(offsetInMillis / (1000 * 60 * 60));
                profileUpdate.put("TimeZone Offset", timeZoneOffset);
                cleverTapInstance.pushProfile(profileUpdate);
            }

            // Resume tutorial mode if it was on last time
            if (Hawk.get("tutorialMode", false)) {
                // resetSession sets tutorialMode back to true in memory and clears all timer
                // state.
                UserSession.getInstance().resetSession();
            }
        }

        // Launches the correct intent after 1 second
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // nextIntent is set on both branches above before this runs; finish removes the
                // loading screen from the back stack.
                startActivity(nextIntent);
                overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                finish();
            }
        }, 1000);
    }

    /**
     * Overriding without calling super keeps back presses from leaving before the timed launch.
     */
    @Override
    public void onBackPressed() {
        // Disable back button
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checks if they clicked on a deep link and stores the group info
        io.branch.referral.Branch.getInstance().initSession(new io.branch.referral.Branch.BranchReferralInitListener() {

            @Override
            public void onInitFinished(JSONObject referringParams, io.branch.referral.BranchError error) {
                if (error == null) {
                    // On a Branch error nothing stored changes. The three link kinds are checked
                    // in the priority order groupCode, followUsername, friendUsername. Follow and
                    // add each delete the other's key, while a stored groupCodeToJoin survives
                    // both.
                    try {
                        // Group code
                        if (referringParams.has("groupCode")) {
                            Hawk.put("groupCodeToJoin",referringParams.getString("groupCode"));
                        }
                        // Follow username
                        else if(referringParams.has("followUsername")){
                            Hawk.put("usernameToFollow",referringParams.getString("followUsername"));
                            Hawk.delete("usernameToAdd");
                        }
                        // Add username
                        else if(referringParams.has("friendUsername")){
                            Hawk.put("usernameToAdd",referringParams.getString("friendUsername"));
                            Hawk.delete("usernameToFollow");
                        }

                        // Name
                        if (referringParams.has("userFirstName")) {
                            // userFirstName is stored when present. With none of the three link
                            // keys, every pending key is cleared as for an ordinary open;
                            // otherwise a stale name is removed. For example, params holding only
                            // followUsername set usernameToFollow and delete usernameToAdd and
                            // userFirstName.
                            Hawk.put("userFirstName",referringParams.getString("userFirstName"));
                        } else if (!referringParams.has("groupCode") && !referringParams.has("followUsername") && !referringParams.has("friendUsername")) {
                            Hawk.delete("groupCodeToJoin");
                            Hawk.delete("usernameToAdd");
                            Hawk.delete("usernameToFollow");
                            Hawk.delete("userFirstName");
                        } else {
                            Hawk.delete("userFirstName");
                        }
                    } catch (Exception e) {
                        // A parse failure keeps whatever keys were already written earlier in this
                        // pass.
                        System.out.println("Parse exception " + e.toString());
                    }
                }
            }
        }, this.getIntent().getData(), this);
        io.branch.referral.Branch.getInstance().enableFacebookAppLinkCheck();
        io.branch.referral.Branch.getInstance().disableAppList();
    }
}
