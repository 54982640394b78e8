/*
 * Runs a foreground countdown for the current timer and keeps the user inside an allowed set of
 * apps until it ends. Each one-second tick refreshes the ongoing notification, reads the most
 * recent qualifying usage event and, when its package is not allowed, launches FLPTimerActivity.
 * The check asks RevenueCat for premium status on every tick, and only premium users get their own
 * whitelist added to the built-in list. When the countdown finishes, the service drops foreground
 * state, shows a success notification and stops itself. Static helpers check usage-stats access
 * and open the overlay-permission settings screen.
 */
package com.evnelio.app.model;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Debug;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evnelio.app.EvnelioApplication;
import com.evnelio.app.R;
import com.evnelio.app.model.storage.CurrentTimer;
import com.evnelio.app.model.storage.UserInfo;
import com.evnelio.app.util.AppUtils;
import com.evnelio.app.view.FLPTimerActivity;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FullLockService extends Service {
    /**
     * The same id is used by startForeground and by every tick's notify, so each tick replaces the
     * foreground notification instead of adding a new one.
     */
    private static final int notificationId = 731;

    /**
     * Matched by substring in isWhitelisted, so a package such as "com.spotify.music.beta" passes
     * because it contains "com.spotify.music". The list is public, static and mutable, so any
     * change affects every later check.
     */
    public static ArrayList<String> allowedApps = new ArrayList<>(Arrays.asList("com.evnelio.app", "com.samsung.android.messaging", "com.google.android.apps.messaging", "com.android.mms", "com.google.android.talk", "com.android.calendar", "com.samsung.android.calendar", "com.google.android.calendar", "com.htc.calendar", "com.google.android.music", "com.sec.android.app.music", "com.android.music", "com.spotify.music", "com.apple.android.music", "com.aspiro.tidal", "com.soundcloud.android", "com.android.camera", "com.sec.android.app.camera", "com.google.android.GoogleCamera", "com.htc.camera", "com.android.camera2", "com.lge.camera", "com.huawei.camera", "com.sonyericsson.android.camera", "com.google.android.keep", "com.samsung.android.app.memo", "com.htc.notes", "com.samsung.android.app.notes", "com.sec.android.app.popupcalculator", "com.android.calculator2", "com.google.android.calculator", "com.htc.calculator.widget", "com.htc.calculator", "com.miui.calculator", "com.android.deskclock", "com.android.alarmclock", "com.sec.android.app.clockpackage", "com.htc.android.worldclock", "com.sonyericsson.alarm", "com.lge.alarm.alarmclocknew", "com.google.android.deskclock", "com.sonyericsson.organizer", "com.lge.clock", "droom.sleepIfUCan", "com.sec.android.inputmethod", "com.google.android.inputmethod.latin", "com.touchtype.swiftkey", "com.google.android.apps.maps", "com.samsung.android.contacts", "com.android.contacts", "com.htc.contacts", "com.google.android.contacts", "com.google.android.dialer", "com.android.dialer", "com.android.phone", "com.android.incallui", "com.samsung.android.incallui", "com.samsung.android.smartcallprovider", "com.android.providers.telephony", "com.android.providers.contacts", "com.android.server.telecom", "com.sonyericsson.android.socialphonebook", "com.sonymobile.android.dialer", "com.samsung.android.dialer", "com.asus.contacts", "com.ubercab", "com.ubercab.driver", "me.lyft.android", "me.lyft.android.driver", "org.coursera.android", "org.edx.mobile", "com.microsoft.office.onenote", "com.duolingo", "com.duokan.phone.remotecontroller", "com.quizlet.quizletandroid", "br.com.descomplica.vod", "com.audible.application", "com.amazon.kindle", "com.microsoft.office.outlook", "com.microsoft.teams", "net.one97.paytm", "com.paytm.business", "com.ppbl.bank", "com.paytmmoney", "com.google.android.apps.walletnfcrel", "com.google.android.apps.nbu.paisa.user", "com.google.android.apps.nbu.paisa.merchant"));

    /**
     * All three input-method packages listed here also appear in allowedApps.
     */
    public static ArrayList<String> keyboardPackageNames = new ArrayList<>(Arrays.asList("com.sec.android.inputmethod", "com.google.android.inputmethod.latin", "com.touchtype.swiftkey"));

    /**
     * Request code for the PendingIntent built in getNotification.
     */
    public static final int intentId = 608;

    /**
     * Null until the first onStartCommand. It is replaced on each start command and cancelled in
     * onDestroy.
     */
    private CountDownTimer timer = null;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Tick period in milliseconds. Each tick rebuilds the notification and runs the foreground-app
     * check.
     */
    long timerInterval = 1000L;

    /**
     * Progress is clamped at zero and subtracted from duration times 1000. For example, duration
     * 1500 with progress 300000 gives 1500000 - 300000 = 1200000. Math.toIntExact throws
     * ArithmeticException if progress exceeds the int range.
     */
    private int getTimeRemaining() {
        int duration = Math.toIntExact(Math.max(CurrentTimer.INSTANCE.getCurrentProgress(), 0L));
        return (int) (CurrentTimer.INSTANCE.getDuration()*1000 - duration);
    }

    /**
     * Needs two checks to pass: the app-op mode must be MODE_ALLOWED, and a usage query must
     * return data. A null AppOpsManager or any other mode returns false before the query runs.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager)
                context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null)  {
            return false;
        } else {
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), context.getPackageName());
            if (mode != AppOpsManager.MODE_ALLOWED) {
                return false;
            }
        }

        // The window covers the last four hours (3600000 * 4 = 14,400,000 ms). An empty or null
        // result counts as no access, even when the op mode is allowed.
        long currTime = System.currentTimeMillis();
        List<UsageStats> stats = ((UsageStatsManager) (context.getSystemService(Context.USAGE_STATS_SERVICE))).
                queryUsageStats(UsageStatsManager.INTERVAL_DAILY, currTime - (3600000 * 4), currTime);
        return !(stats == null || stats.isEmpty());
    }

    // Event types 10 and 12 are notification events that have no public constants.
    private static boolean isEventActive(UsageEvents.Event event) {
        // From Android Q on, keyguard-hidden and screen on/off events count but ACTIVITY_PAUSED
        // does not. Below Q, ACTIVITY_PAUSED counts. This changes which package getRecentActivity
        // picks as the latest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED ||
                    event.getEventType() == UsageEvents.Event.CONFIGURATION_CHANGE ||
                    event.getEventType() == UsageEvents.Event.USER_INTERACTION ||
                    event.getEventType() == UsageEvents.Event.SHORTCUT_INVOCATION ||
                    event.getEventType() == UsageEvents.Event.KEYGUARD_HIDDEN ||
                    event.getEventType() == UsageEvents.Event.SCREEN_INTERACTIVE ||
                    event.getEventType() == UsageEvents.Event.SCREEN_NON_INTERACTIVE ||
                    event.getEventType() == 12 ||
                    event.getEventType() == 10;
        } else {
            return event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED ||
                    event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED ||
                    event.getEventType() == UsageEvents.Event.CONFIGURATION_CHANGE ||
                    event.getEventType() == UsageEvents.Event.USER_INTERACTION ||
                    event.getEventType() == UsageEvents.Event.USER_INTERACTION ||
                    event.getEventType() == 12 ||
                    event.getEventType() == 10;
        }
    }

    /**
     * Checks the built-in list first, then the user's focus-lock whitelist only when include is
     * true. The flag is unboxed, so it must not be null.
     */
    public static boolean isWhitelisted(String packageNameString, Boolean include) {
        for (String app : allowedApps) {
            if (packageNameString.contains(app))
                return true;
        }
        if (include) {
            for (String app : UserInfo.INSTANCE.getFocusLockWhitelist()) {
                if (packageNameString.contains(app))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Debug.isDebuggerConnected()) {
            Debug.waitForDebugger();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks once the service is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Posts the foreground notification on every start command. If getNotification returns
        // null, startForeground is skipped.
        postTimerTrackingNotification();
        // Cancels any earlier countdown so repeated start commands never run two timers. The new
        // one starts from a fresh getTimeRemaining value.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(getTimeRemaining(), timerInterval) {

            public void onTick(long millisUntilFinished) {
                // Converts the tick's milliseconds to whole seconds before building the
                // notification; for example, 65000 becomes 65.
                Notification notification = getNotification(Math.toIntExact(millisUntilFinished / 1000));
                NotificationManager mNotificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (mNotificationManager != null && notification != null)
                    mNotificationManager.notify(notificationId, notification);

                // Runs once per tick, so a disallowed app is interrupted within about one interval
                // plus the time of the asynchronous customer-info lookup.
                overrideScreen();
            }

            public void onFinish() {
                // Removes the ongoing notification first, then posts the success notification,
                // then stops the service.
                stopForeground(true);
                showSuccessNotif();
                stopSelf();
            }
        }.start();
        // START_STICKY lets the system recreate the service after it is killed. The restart
        // recomputes the remaining time from CurrentTimer.
        return Service.START_STICKY;
    }

    private void postTimerTrackingNotification() {
        Notification notification = getNotification(getTimeRemaining());
        if (notification != null) {
            startForeground(notificationId, notification);
        }
    }

    private void overrideScreen() {
        // The customer-info callback decides the whitelist scope. On error the user is treated as
        // non-premium, so only allowedApps applies.
        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onError(PurchasesError purchasesError) {
                overrideScreen(false);
            }

            @Override
            public void onReceived(CustomerInfo customerInfo) {
                final Boolean isPremium = AppUtils.INSTANCE.isPremium(customerInfo);
                overrideScreen(isPremium);
            }
        });
    }

    private void overrideScreen(Boolean premium) {
        // An empty string, returned when no event qualifies or the query fails, skips the
        // redirect.
        String topPackageName = getRecentActivity(FullLockService.this);
        Log.d(FullLockService.class.getName(), "Checking for " + topPackageName);
        if (!TextUtils.isEmpty(topPackageName) && !isWhitelisted(topPackageName, premium)) {
            Log.d(FullLockService.class.getName(), "Go back to timer!");
            Intent newIntent = new Intent(FullLockService.this, FLPTimerActivity.class);
            // A Service context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(newIntent);
        }
    }

    public static void requestOverlaysPermissions(Context context) {
        // The flag is set before the settings screen opens. The "package:" URI points that screen
        // at this app's own entry.
        UserInfo.INSTANCE.setReturningFromOverlayStats(true);
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public void openWhitelistedApp(String packageName) {
    }

    public Notification getNotification(int millisUntilFinished) {
        try {
            // The PendingIntent wraps an empty Intent under request code intentId. FLAG_IMMUTABLE
            // is set explicitly because newer Android versions require a mutability flag.
            PendingIntent pi = PendingIntent.getActivity(this, FullLockService.intentId, new Intent(), PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "D1");
            notificationBuilder.setOngoing(true);
            notificationBuilder.setContentTitle("Time remaining");
            // The int argument is passed unchanged to AppUtils.formatDuration with flags true and
            // false.
            notificationBuilder.setContentText(this.getString(R.string.could_be_doing_this, AppUtils.INSTANCE.formatDuration(millisUntilFinished, true, false)));
            notificationBuilder.setSmallIcon(R.drawable.ic_icon_hourglass);
            notificationBuilder.setContentIntent(pi);
            return notificationBuilder.build();
        } catch (Exception ignored) {
            return null;
        }
    }

    public void showSuccessNotif() {
        EvnelioApplication.Companion.showSuccessNotification(this);
    }

    public String getRecentActivity(Context context) {
        try {
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (mUsageStatsManager != null) {
                long time = System.currentTimeMillis();
                // Looks only at the last 20 seconds (20,000 ms). If no qualifying event happened
                // in that window, the method returns an empty string.
                UsageEvents usageEvents = mUsageStatsManager.queryEvents(time - 1000 * 20, time);
                ArrayList<UsageEvents.Event> foregroundActivity = new ArrayList<>();
                while (usageEvents.hasNextEvent()) {
                    // getNextEvent fills the object it is given, so each event needs a fresh
                    // instance. Reusing one would make every list entry the same object.
                    UsageEvents.Event usageEvent = new UsageEvents.Event();
                    usageEvents.getNextEvent(usageEvent);
                    if (isEventActive(usageEvent)) {
                        foregroundActivity.add(usageEvent);
                    }
                }
                // The last qualifying event collected is taken as the app currently in front.
                if (!foregroundActivity.isEmpty()) {
                    return foregroundActivity.get(foregroundActivity.size() -1 ).getPackageName();
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and fall through to the empty-string result.
            Log.e("Full Lock", "No Activity", e);
        }
        return "";
    }
}
