package com.evnelio.app.lock;

import android.content.Context;

/**
 * The middle generation's name for the focus-lock service; the work is done by the main version's
 * {@link com.evnelio.app.model.FullLockService}.
 */
public class FullLockService {

    public static boolean hasPermission(Context context) {
        return com.evnelio.app.model.FullLockService.hasUsageStatsPermission(context);
    }
}
