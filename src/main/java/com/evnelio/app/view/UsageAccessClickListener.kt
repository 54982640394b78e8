/*
 * Dismisses the dialog and opens the system usage-access settings, first setting a UserInfo flag
 * so the app can tell the user is coming back from there.
 */
package com.evnelio.app.view

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils

class UsageAccessClickListener(private val activity: FLPFocusSetupActivity) : DialogInterface.OnClickListener
{
    override fun onClick(dialog : DialogInterface, i : Int)
    {
        dialog.dismiss()
        // The flag is set before the launch, so it is already true if startActivity throws.
        try {
            // Flag that the user is coming back from the usage access settings
            UserInfo.returningFromEnableStats = true

            // Open usage access settings
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            activity.startActivity(intent)
        } catch (err: ActivityNotFoundException) {
            // When no activity handles the settings intent, an alert built from string resources
            // is shown instead, and any other exception is only printed.
            AppUtils.showAlertDialog(activity, activity.getString(2131951770), null, activity.getString(2131952163), activity.getString(2131951674))
        } catch (e: Exception) { println("Couldn't open settings") }
    }
}
