/*
 * Starts the app's focus locks. Each entry point builds a FlipOffRecord, attaches a
 * CategoryManager category and registers the record with the CurrentFlipOffSession singleton. Only
 * after that does it launch the matching lock activity. Class, preset and sound-preset locks take
 * the casual path. The full lock first needs overlay permission and a LockPermissionCheck pass,
 * then starts FullLockService and FullLockActivity. Every entry point does nothing when the
 * context is null.
 */
package com.evnelio.app.backend

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.evnelio.app.R
import com.evnelio.app.UserSession
import com.evnelio.app.activities.dashboard.MainActivity
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.lock.CasualLockActivity
import com.evnelio.app.lock.CurrentFlipOffSession
import com.evnelio.app.lock.FlipOffRecord
import com.evnelio.app.lock.FullLockActivity
import com.evnelio.app.lock.FullLockService
import com.evnelio.app.network.ServerController
import java.util.HashMap

class LockLauncher
{
    // A named companion object, so callers reach every launcher as a static-style call on
    // LockLauncher without creating an instance.
    companion object Launcher
    {

        // Reports a "class_lock_selected" event carrying the duration, then starts a casual lock
        // whose method and category are both "class".
        fun startClassLock(duration: Int, context: Context?)
        {
            if( context != null )
            {

                val eventInfo: HashMap<String, Any> = HashMap()
                eventInfo["class_duration"] = duration
                ServerController.sendEvent(context, "class_lock_selected", eventInfo)

                val session = FlipOffRecord(FlipOffRecord.LockTypes.Casual, duration, "class")

                // Create category if deleted
                if( !CategoryManager.hasCategory("class") )
                    CategoryManager.addCategory("class")

                session.category = CategoryManager.getCategory("class", true)

                // The third argument is the stopwatch flag, which startCasualLock takes from a
                // preset's isStopwatch; a class lock always passes false.
                CurrentFlipOffSession.GetInstance().StartFlipOffSession(session, context, false)
                CasualLockActivity.firstStart = true
                val startCasualLock = Intent(context, CasualLockActivity::class.java)
                context.startActivity(startCasualLock)

            }
        }

        // Starts a full lock for lockDuration under category tag, or shows a permission dialog and
        // stops there if overlays are not allowed.
        fun startFullLock(lockDuration: Int, tag: String, context: Context?)
        {
            if( context != null )
            {

                // Above Android P the full lock needs the overlay permission
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !Settings.canDrawOverlays(context)) {
                    val messageDialog = MessageDialog.create(context, MessageDialog.DialogState.Warning)
                    messageDialog.setTitleText(context.getString(R.string.title_permission_overlay))
                    messageDialog.setMessageText(context.getString(R.string.title_permission_needed))
                    // Only the primary button acts, opening the overlay settings; the secondary
                    // button has no listener and just closes the dialog.
                    messageDialog.setPrimaryButton(context.getString(R.string.continue_caps), OverlayPermissionListener(context))
                    messageDialog.setSecondaryButton(context.getString(R.string.not_now), null)
                    messageDialog.show()
                    // Returning here means no session is started; the caller must invoke
                    // startFullLock again once the permission has been granted.
                    return
                }

                // The safe cast yields null for any other context, so duration and tag are then
                // not stored on the activity, though the lock can still proceed below.
                val activity = context as? MainActivity

                activity?.lockDuration = lockDuration
                activity?.userScope = tag


                // The same context serves both as the Context and as the FallbackCallback; if it
                // is not a callback, or requireFullLock returns false, this method starts nothing.
                if( context is LockPermissionCheck.FallbackCallback && LockPermissionCheck.requireFullLock(
                        context, context
                    ) )
                {
                    FullLockActivity.firstStart = true
                    val session = FlipOffRecord(FlipOffRecord.LockTypes.Full, lockDuration, "preset")

                    // Create category if deleted
                    if( !CategoryManager.hasCategory(tag) )
                        CategoryManager.addCategory(tag)

                    session.category = CategoryManager.getCategory(tag, true)

                    CurrentFlipOffSession.GetInstance().StartFlipOffSession(session, context, false)
                    // The lock service is started before the full-lock activity is shown.
                    context.startService(Intent(context, FullLockService::class.java))
                    val startFullLock = Intent(context, FullLockActivity::class.java)
                    // NEW_TASK lets the activity start from this context and places it in its own
                    // task.
                    startFullLock.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(startFullLock)
                }
            }
        }

        // Uses the preset's tag as the category, so a preset with a null tag is filed under
        // "Self", and passes the preset on so its rules apply.
        fun startPresetLock(duration: Int, preset: Task, method: String, context: Context?)
        {
            val category = preset.tag ?: "Self"

            startCasualLock(duration, category, method, preset, context = context)
        }

        // Same as startPresetLock but for a sound preset, taking the category from
        // soundPreset.category with the same "Self" default.
        fun startSoundPresetLock(duration: Int, soundPreset: SoundSetting, method: String, context: Context?)
        {
            val category = soundPreset.category ?: "Self"

            startCasualLock(duration, category, method, soundPreset = soundPreset, context = context)
        }

        // The shared casual-lock path: it registers the session and copies rule flags onto the
        // singleton. It then packs the preset, the sound preset, the playback file and the lock
        // options into the Intent before launching CasualLockActivity.
        fun startCasualLock(
                duration: Int,
                category: String,
                method: String,
                preset: Task? = null,
                soundPreset: SoundSetting? = null,
                localFileForPlayback: String? = null,
                setLockActive: Boolean = false,
                context: Context?,
                areBreaksEnabled: Boolean = false,
                isExitEnabled: Boolean = false
        )
        {
            if (context != null)
            {
                CasualLockActivity.firstStart = true
                val session = FlipOffRecord(FlipOffRecord.LockTypes.Casual, duration, method)
                session.category = CategoryManager.getCategory(category, true)
                // The stopwatch flag comes from preset when one is given, otherwise from
                // soundPreset, and is false when both are null; with both given, preset wins.
                CurrentFlipOffSession.GetInstance().StartFlipOffSession(session, context, if (preset != null) preset.isStopwatch else (soundPreset != null && soundPreset.isStopwatch))
                val startCasualLock = Intent(context, CasualLockActivity::class.java)

                // Set rule sets for lock
                if( preset != null )
                {
                    val currentSession = CurrentFlipOffSession.GetInstance()
                    currentSession.isBreakAllowed = preset.isBreakAllowed
                    currentSession.isAttendanceTaken = preset.isAttendanceTaken
                    currentSession.isFreedomAllowed = preset.isFreedomAllowed

                    // If attaching the preset throws, the message is printed and the lock still
                    // launches without the lockPreset extra.
                    try
                    {
                        startCasualLock.putExtra("lockPreset", preset)
                    }
                    catch( e: Exception )
                    {
                        println("Could not use preset: " + e.localizedMessage)
                    }
                }
                else if( soundPreset != null )
                {
                    val currentSession = CurrentFlipOffSession.GetInstance()
                    currentSession.isBreakAllowed = soundPreset.isBreakAllowed
                    currentSession.isAttendanceTaken = soundPreset.isAttendanceTaken
                    currentSession.isFreedomAllowed = soundPreset.isFreedomAllowed

                    try
                    {
                        startCasualLock.putExtra("lockSoundPreset", soundPreset)
                    }
                    catch( e: Exception )
                    {
                        println("Could not use sound preset: " + e.localizedMessage)
                    }

                }

                if ( localFileForPlayback != null ) startCasualLock.putExtra("localFileForPlayback", localFileForPlayback)

                // The setLockActive argument travels under the key "disableSoundToggle".
                startCasualLock.putExtra("disableSoundToggle", setLockActive)
                startCasualLock.putExtra("intent_key_are_breaks_enabled", areBreaksEnabled)
                startCasualLock.putExtra("intent_key_is_exit_enabled", isExitEnabled)

                context.startActivity(startCasualLock)
            }
        }

        // Button handler for the overlay-permission dialog. It dismisses the dialog, sets the user
        // session's hasNotifications to true and opens the system overlay-permission screen.
        private class OverlayPermissionListener(private val context: Context) : MessageDialog.ButtonListener
        {
            override fun onPressed(dialog: MessageDialog)
            {
                dialog.dismiss()

                UserSession.getInstance().hasNotifications = true

                // Open the overlay permission settings for this app
                val settingsIntent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A "package" URI naming this app's package makes the settings screen open on this
                // app's own entry.
                settingsIntent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(settingsIntent)
            }
        }

    }

}
