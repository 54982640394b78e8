/*
 * Reacts to device-admin events for this app: if disabling is requested while the user is in a
 * group or an active block, it locks the screen, covers it with a full-screen view for 30 seconds
 * and sends the user to the home screen. Enable and disable events are mirrored into
 * MyApplication.deviceAdmin and the "deviceAdmin" default shared preference. The nested activity
 * toggles admin status with one button: enabling goes through the system add-admin screen, and
 * disabling is refused during a group or block. mDPM is static and shared by the receiver and the
 * activity, and each assigns it before use.
 */
package com.evnelio.app.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.lock.ActiveLocks;
import com.evnelio.app.classes.User;
import com.evnelio.app.util.GoogleAnalyticsHelper;

/**
 * Device Admin. Handles when device admin is activated and deactivated.
 * Monitors users trying to deactivate device admin while in a block or group.
 */
public class DeviceAdmin extends DeviceAdminReceiver {

    /**
     * Shared between the receiver and DeviceAdminActivity; the activity reassigns it in onCreate
     * and onResume, and the receiver only assigns it inside the guarded branch.
     */
    static DevicePolicyManager mDPM;

    /**
     * Redirects users to home screen with a popup and lock screen if attempting to disable
     * device admin during group or personal block. */
    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // When neither condition holds, nothing is shown or locked and only the warning text below
        // is returned.
        if(User.inGroup() || ActiveLocks.inBlock()) {
            // Any exception from fetching the service or locking is swallowed, so the overlay and
            // the home redirect still run.
            try {
                mDPM = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
                mDPM.lockNow();
            } catch(Exception e) {}

            final WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            // A system alert window is drawn over other apps, and MATCH_PARENT in both directions
            // makes it cover the whole screen.
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.alpha = 1.0f;
            layoutParams.packageName = context.getPackageName();
            layoutParams.buttonBrightness = 1.0f;
            layoutParams.windowAnimations = android.R.style.Animation_Dialog;

            final View view = View.inflate(context.getApplicationContext(), R.layout.lock_admin_desiabled, null);
            manager.addView(view, layoutParams);

            // Receiver callbacks run on the main thread, so this Handler posts to the main looper
            // and the view is removed 30000 ms (30 seconds) later.
            Handler unlockHandler = new Handler();
            unlockHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    manager.removeView(view);
                }
            }, 30000);

            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            // Needed because the start comes from a receiver Context rather than an Activity.
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startMain);
        }

        // Returned on both paths; the system shows this text as the warning in its disable
        // confirmation.
        return context.getString(R.string.deviceAdminWarning);
    }

    /** Called when device admin is activated. */
    @Override
    public void onEnabled(Context context, Intent intent) {

        GoogleAnalyticsHelper.Action("Device Admin", "Enabled", MyApplication.username);

        Toast.makeText(context, context.getString(R.string.deviceAdminActivated), Toast.LENGTH_SHORT).show();
        // The in-memory flag is set at once, while apply() writes the preference in the
        // background.
        MyApplication.deviceAdmin = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("deviceAdmin", true);
        editor.apply();
    }

    /** Called when device admin is disabled. */
    @Override
    public void onDisabled(Context context, Intent intent) {

        GoogleAnalyticsHelper.Action("Device Admin", "Disabled", MyApplication.username);

        Toast.makeText(context, context.getString(R.string.deviceAdminDeactivated), Toast.LENGTH_SHORT).show();
        // Counterpart of onEnabled, so both the flag and the stored preference read false
        // afterwards.
        MyApplication.deviceAdmin = false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("deviceAdmin", false);
        editor.apply();
    }

    /**
     * The activity class for activating and deactivating device admin.
     */
    public static class DeviceAdminActivity extends Activity {

        /**
         * Passed to startActivityForResult; onActivityResult does not check it.
         */
        static final int RESULT_ENABLE = 257; //request code for adding a new device admin
        ActivityManager mAM;
        ComponentName mDeviceAdmin;
        Button enableBtn;

        @Override
        protected void onResume() {
            super.onResume();
            // Re-fetches the same handles as onCreate, which also restores the static mDPM if
            // another path reassigned it.
            mDPM = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            mAM = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            mDeviceAdmin = new ComponentName(this, DeviceAdmin.class);

            GoogleAnalyticsHelper.ActivityStart(this, "Device Admin Activity");
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_device_admin);

            mDPM = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            mAM = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            mDeviceAdmin = new ComponentName(this, DeviceAdmin.class);
            enableBtn = (Button) findViewById(R.id.adminActivateBtn);

            // The label otherwise keeps its layout text; it is set only here, so it does not
            // change on resume.
            if(mDPM.isAdminActive(mDeviceAdmin))
                enableBtn.setText(getString(R.string.disable));

        }

        /** Called when the activate button is pressed. Activates/Deactivates depending on current state. */
        public void btnActivateClick(View view) {

            if(!mDPM.isAdminActive(mDeviceAdmin)) {

                GoogleAnalyticsHelper.Action("Device Admin", "Enable Click", MyApplication.username);

                Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mDeviceAdmin);
                // The explanation shown on the system add-admin screen is empty.
                intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "");
                startActivityForResult(intent, RESULT_ENABLE);
            } else {

                // The group check comes first, so a user both in a group and in a block sees only
                // the group message.
                if(User.inGroup()) {
                    Toast.makeText(this, getString(R.string.deviceAdminInGroup), Toast.LENGTH_SHORT).show();
                } else if(ActiveLocks.inBlock()) {
                    Toast.makeText(this, getString(R.string.deviceAdminInBlock), Toast.LENGTH_SHORT).show();
                } else {
                    // Removal happens without a confirmation; the system then delivers onDisabled,
                    // which clears the flag and preference.
                    mDPM.removeActiveAdmin(mDeviceAdmin);
                    Intent i = new Intent(this, HomeActivity.class);
                    startActivity(i);
                }
            }
        }

        /** Called when cancel is pressed. */
        public void btnCancelClick(View view) {
            onBackPressed();
        }

        /** After the new device admin screen is completed, returns here. Redirect to main.*/
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only RESULT_OK moves on to HomeActivity; a cancelled add-admin screen leaves the
            // user here.
            switch(resultCode) {
                case Activity.RESULT_OK:

                    Intent i = new Intent(this, HomeActivity.class);
                    startActivity(i);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            // Leaving by back or by the cancel button clears any pending group join code.
            MyApplication.joiningGroupCode = "";
        }
    }
}
