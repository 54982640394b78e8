/*
 * Sets up the app process: the Application subclass records itself as a static instance at
 * construction, gives Hilt an app-wide component, and in onCreate initialises preference stores,
 * notification channels, storage, time and third-party libraries on the main thread before
 * restoring user state from Hawk. Queued uploads and the clock offset then run on a background
 * thread started after the manager loads, so that work depends on Hawk already being built. The
 * companion object gives other code static access to the app context, the user session, an
 * Amplitude client, reminder PendingIntents, notifications, and status-bar and text-colour
 * helpers.
 */
package com.evnelio.app

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.chibatching.kotpref.Kotpref
import com.evnelio.app.backend.AnnouncementSeens
import com.evnelio.app.backend.Analytics
import com.evnelio.app.backend.CategoryManager
import com.evnelio.app.backend.CheckInManager
import com.evnelio.app.backend.GroupManager
import com.evnelio.app.backend.ReminderManager
import com.evnelio.app.lock.CurrentFlipOffSession
import com.evnelio.app.lock.FlipOffRecordManager
import com.evnelio.app.model.FullLockService
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.network.api.config.ApiConfig
import com.evnelio.app.notifications.createChannels
import com.evnelio.app.util.PrefsHelper
import com.evnelio.app.util.initReviewCounter
import com.google.android.gms.tasks.OnCompleteListener
import com.jakewharton.threetenabp.AndroidThreeTen
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.orhanobut.hawk.Hawk
import shortcutmodel.Shortcut
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import com.revenuecat.purchases.Purchases
import io.branch.referral.Branch
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.intercom.android.sdk.Intercom
import io.realm.Realm
import io.realm.RealmConfiguration
import net.danlew.android.joda.JodaTimeAndroid

class EvnelioApplication : Application(), GeneratedComponentManagerHolder {

    init {
        // Assigned in the constructor, so instance is set as soon as the object exists, ahead of
        // onCreate.
        instance = this
    }

    /**
     * Builds the app-wide component on first use; Hilt's activities and fragments reach it through
     * generatedComponent().
     */
    private val componentManager = ApplicationComponentManager(ComponentSupplier {
        AppSingletonComponent(ApplicationContextModule(this), null)
    })

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {

        super.onCreate()
        // Runs before anything reads Kotpref preferences; ensureInitialized repeats this for code
        // that may run earlier.
        Kotpref.init(this)
        createChannels(this)
        // Hawk must be built before the Hawk.get calls for the session below and before the
        // background thread writes timeDelta.
        Hawk.init(applicationContext).build()
        // The oldest generation's classes keep their state in MyApplication, which builds Hawk again:
        // it runs here, before any thread below uses Hawk.
        MyApplication.startWith(this)
        AndroidThreeTen.init(this)
        Realm.init(this)
        // A builder with no options gives Realm's default file and schema settings, and every
        // later default Realm instance uses this configuration.
        val realmConfig = RealmConfiguration.Builder().build()
        Realm.setDefaultConfiguration(realmConfig)
        JodaTimeAndroid.init(this)
        Intercom.initialize(this, "INTERCOM_API_KEY", "INTERCOM_APP_ID")
        Purchases.debugLogsEnabled = true
        Purchases.configure(this, "REVENUECAT_API_KEY")
        initReviewCounter(applicationContext)

        try {
            // Restores the user's details from Hawk: the string fields fall back to an empty
            // string and goalTime to 180 when nothing is stored. Any exception is logged and
            // swallowed, so startup goes on.
            UserSession.getInstance().setUserDetails(Hawk.get("name", ""), Hawk.get("lastName", ""), Hawk.get("username", ""), Hawk.get("password", ""), Hawk.get("userType", ""), Hawk.get("goalTime", 180))
        } catch (e: Exception) {
            Log.d("Setup", "Probably something dumb happening again")
        }

        // These loads run synchronously on the main thread, so the managers hold their saved state
        // before the first activity is created; reminders are rescheduled only after
        // ReminderManager has loaded.
        GroupManager.loadFromUserPrefs()
        CurrentFlipOffSession.loadFromUserPrefs()
        FlipOffRecordManager.loadFromUserPrefs()
        CategoryManager.loadFromUserPrefs()
        ReminderManager.loadFromUserPrefs()
        ReminderManager.RescheduleReminders(applicationContext)
        Analytics.loadEvents()
        // Nothing waits for this thread, so its uploads and the timeDelta write may finish after
        // activities have started.
        Thread(Runnable {
            initManagers()
        }).start()

        // Every inflated view passes through this interceptor, which applies the default font path
        // or the one set by the fontPath attribute.
        ViewPump.init(
                ViewPump.builder()
                        .addInterceptor(
                                CalligraphyInterceptor(
                                        CalligraphyConfig.Builder()
                                                .setDefaultFontPath("fonts/Lato-Regular.ttf")
                                                .setFontAttrId(R.attr.fontPath)
                                                .build()
                                )
                        )
                        .build()
        )
        Branch.getAutoInstance(this)
        ApiConfig.setBaseUrl("https://apiv2.example")
        // Asynchronous: the instance id reaches preferences later, so early readers may not find
        // it yet.
        registerFirebaseToken()

        // seed the custom whitelist with the default allowed apps
        val whitelist = PrefsHelper(this).getStringList("pref_key_custom_whitelist")
        // Seeds only when the list is missing or empty, so a user's own list is never overwritten;
        // an emptied list gets the defaults back on the next launch.
        if (whitelist == null || whitelist.isEmpty()) {
            PrefsHelper(this).putStringList("pref_key_custom_whitelist", FullLockService.allowedApps)
        }

    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    private fun initManagers() {
        // Queued records, check-ins and seen announcements are retried on each process start, in
        // this order.
        FlipOffRecordManager.SendQueuedRecordsToServer(this)
        CheckInManager.retryQueuedCheckIns(this)
        AnnouncementSeens.sendSeenAnnouncements(this)
        // offset between wall clock time and time since boot
        val nowElapsed = SystemClock.elapsedRealtime()
        // For example, a wall clock of 10,000 ms and 4,000 ms since boot store 6,000, so adding a
        // later elapsedRealtime reading to it gives wall-clock time.
        Hawk.put("timeDelta", System.currentTimeMillis() - nowElapsed)
    }

    private fun registerFirebaseToken() {
        // store the Firebase instance id for later use, retrying on failure
        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
            override fun onComplete(task: Task<InstanceIdResult>) {
                if (task.isSuccessful) {
                    // On success the id is saved under pref_key_instance_id, replacing any earlier
                    // value.
                    val token = task.result?.id!!
                    PrefsHelper(applicationContext).putString("pref_key_instance_id", token)
                } else {
                    // Calls itself again at once, with no delay or count, so the request repeats
                    // until one attempt succeeds.
                    registerFirebaseToken()
                }
            }
        })
    }

    companion object {
        /**
         * Set only from init; other code can read it but not replace it.
         */
        var instance: EvnelioApplication? = null
            private set

        /**
         * The !! makes this throw NullPointerException if instance is still null.
         */
        val appContext: Context
            get() = instance?.applicationContext!!

        /**
         * The app-wide Amplitude client, created on first use.
         */
        val amplitude: Amplitude by lazy {
            // Reading appContext here means the first access throws if the application object does
            // not exist yet; later reads reuse the same client.
            Amplitude(Configuration("AMPLITUDE_API_KEY", appContext))
        }

        /**
         * Returns the same UserSession that onCreate filled from Hawk.
         */
        fun session(): UserSession = UserSession.getInstance()

        /** The revamp screens reach the app-wide helpers (status bar, app context) through this name. */
        val helper: Companion
            get() = this

        /**
         * Clears the signed-in user's stored state after logout.
         */
        fun reset(context: Context) {
            // Kotpref is set up first, so logout can use the preference stores even when onCreate
            // has not run.
            ensureInitialized(context)
            UserInfo.logout()
        }

        /**
         * Finishes every activity of the current task; the caller has already started the new one.
         */
        fun restartApp(activity: Activity) {
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity; it starts nothing itself.
            activity.finishAffinity()
        }

        /**
         * Makes the preference stores usable from code that may run before onCreate.
         */
        fun ensureInitialized(context: Context) {
            Kotpref.init(context.applicationContext)
        }

        /**
         * The broadcast for one weekday of a shortcut's reminder.
         */
        fun scheduleAlarm(context: Context, reminderId: Int, shortcut: Shortcut): PendingIntent? {
            val id = shortcut.shortcutID
            // Setting the package limits delivery to this app; the shortcut's id and tag travel as
            // extras for the receiver.
            val intent = Intent(ACTION_SHORTCUT_REMINDER)
                .setPackage(context.packageName)
                .putExtra("intent_key_shortcut_id", id)
                .putExtra("intent_key_shortcut_tag", shortcut.tag)
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code; FLAG_IMMUTABLE is added only on API 23 and above.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                (if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0)
            // reminderId is the request code, so each distinct id yields its own PendingIntent,
            // while reusing an id updates the existing one.
            return PendingIntent.getBroadcast(context, reminderId, intent, flags)
        }

        /**
         * Posts the "session complete" notification on the alert channel when a focus lock ends.
         */
        @JvmStatic
        fun showSuccessNotification(context: Context) {
            // On API 26 and above this is shown only if a channel with id B1 exists.
            val notification = NotificationCompat.Builder(context, "B1")
                .setSmallIcon(R.drawable.ic_icon_hourglass)
                .setContentTitle("Session complete")
                .setContentText("Nice work! Your focus session is finished.")
                .setAutoCancel(true)
                .build()
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A fixed id means a new success notification replaces the previous one instead of
            // stacking.
            manager.notify(SUCCESS_NOTIFICATION_ID, notification)
        }

        private const val ACTION_SHORTCUT_REMINDER = "com.evnelio.app.SHORTCUT_REMINDER"
        private const val SUCCESS_NOTIFICATION_ID = 732

        fun setStatusBarColor(activity: Activity) {
            // Below API 23 the status bar keeps the theme's colour.
            if (Build.VERSION.SDK_INT >= 23) {
                val window = activity.window
                window.statusBarColor = ContextCompat.getColor(activity, R.color.gradient_bottom)
            }
        }

        /** Tints a check box in the given colour; -1 keeps the theme's colour. */
        fun styleCheckBox(checkBox: android.widget.CheckBox, context: Context, color: Int) {
            if (color != -1) checkBox.buttonTintList = android.content.res.ColorStateList.valueOf(color)
        }

        fun setImmersiveStatusBar(titlebar: View, activity: Activity, color: Int) {
            if (Build.VERSION.SDK_INT >= 23) {
                // The light-status-bar flag draws dark icons so they stay visible on a light
                // colour; it is ORed in to keep any flags already set.
                titlebar.systemUiVisibility = titlebar.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                val window = activity.window
                window.statusBarColor = color
            }
        }

        /** Text views tinted for each screen, until the screen lets them go in onDestroy. */
        private val attachedTextViews = HashMap<Activity, MutableList<android.widget.TextView>>()

        /** Tints [textView] with the resolved colour [color] and keeps it for [activity]. */
        fun attachTextView(textView: android.widget.TextView, activity: Activity, color: Int) {
            textView.setTextColor(color)
            // getOrPut creates the list on an activity's first call; later calls append, so a view
            // attached twice appears twice.
            attachedTextViews.getOrPut(activity) { ArrayList() }.add(textView)
        }

        /** Lets go of the text views kept for [activity]. */
        fun detachTextViews(activity: Activity) {
            // Drops the whole list in one step; the views keep their tint, and only the references
            // are released.
            attachedTextViews.remove(activity)
        }
    }

}
