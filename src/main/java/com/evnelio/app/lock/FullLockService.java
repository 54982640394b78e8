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
}
