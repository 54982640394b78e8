package com.evnelio.app.lock;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * The middle generation's focus-lock service, started with the full lock (LockLauncher, FullLockActivity).
 * Each second it brings the current session's time up to date as the light lock's ticker does, ends the
 * session when the time is up, and brings FullLockActivity back when an app that is not allowed comes to the
 * front. The notification, the app in front and the success notification are the main version's
 * {@link com.evnelio.app.model.FullLockService}.
 */
public class FullLockService extends com.evnelio.app.model.FullLockService {

    private static final int notificationId = 731;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            CurrentFlipOffSession session = CurrentFlipOffSession.GetInstance();
            session.UpdateTimer(FullLockService.this);
            if (!CurrentFlipOffSession.IsUserInLock()) {
                stopForeground(true);
                showSuccessNotif();
                stopSelf();
                return;
            }
            Notification notification = getNotification(session.timeRemaining);
            if (notification != null) {
                startForeground(notificationId, notification);
            }
            String topPackageName = getRecentActivity(FullLockService.this);
            if (!TextUtils.isEmpty(topPackageName) && !isAllowedPackage(topPackageName)) {
                Intent lock = new Intent(FullLockService.this, FullLockActivity.class);
                lock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(lock);
            }
            handler.postDelayed(this, 1000L);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(ticker);
        ticker.run();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(ticker);
        super.onDestroy();
    }

    /** Packages the full lock lets the user open: the main version's allowed apps. */
    public static final java.util.List<String> whitelistedPackages = com.evnelio.app.model.FullLockService.allowedApps;

    public static boolean hasPermission(Context context) {
        return com.evnelio.app.model.FullLockService.hasUsageStatsPermission(context);
    }

    /** The same check under the name the dashboard uses: may the app read which app is in front? */
    /** Whether the full lock can run: the app may read which app is in front (usage access). */
    public static boolean isRunning(Context context) {
        return hasUsageAccess(context);
    }

    /** Sends the user to the system screen where the full lock gets what it needs to run (draw over other apps). */
    public static void start(android.app.Activity activity) {
        requestOverlayPermission(activity);
    }

    /** Opens the system screen where the user lets this app draw over other apps. */
    public static void requestOverlayPermission(android.app.Activity activity) {
        activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                android.net.Uri.parse("package:" + activity.getPackageName())));
    }

    public static boolean hasUsageAccess(Context context) {
        return hasPermission(context);
    }

    /**
     * The apps a running lock lets the user open: the allowed apps, unless the lock was started
     * with its own list, which then replaces them.
     */
    public static final java.util.List<String> whitelist = new java.util.ArrayList<>(whitelistedPackages);

    /** Packages never taken for the app in front: this app, the system UI and the keyboards. */
    public static final java.util.List<String> excludedPackages = new java.util.ArrayList<>(java.util.Arrays.asList("com.evnelio.app", "com.android.systemui"));

    static {
        excludedPackages.addAll(com.evnelio.app.model.FullLockService.keyboardPackageNames);
    }

    /** Whether the lock lets this package stay in front ("com.android.music" also allows "com.android.musicplayer"). */
    public static boolean isAllowedPackage(String packageName) {
        if (excludedPackages.contains(packageName)) return true;
        for (String app : whitelist) {
            if (packageName.contains(app)) return true;
        }
        return false;
    }
}
