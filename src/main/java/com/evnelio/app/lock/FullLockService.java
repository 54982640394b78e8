package com.evnelio.app.lock;

import android.content.Context;

/**
 * The middle generation's name for the focus-lock service; the work is done by the main version's
 * {@link com.evnelio.app.model.FullLockService}.
 */
public class FullLockService {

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
