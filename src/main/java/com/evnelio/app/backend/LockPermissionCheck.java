/*
 * Decides whether full lock may be used: always below Lollipop, otherwise only when
 * FullLockService reports permission. When it can't be used, the optional callback is told before
 * false is returned.
 */
package com.evnelio.app.backend;

import android.content.Context;
import android.os.Build;

import com.evnelio.app.lock.FullLockService;

public class LockPermissionCheck {
    public static boolean requireFullLock(Context context, FallbackCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || FullLockService.hasPermission(context)) {
            return true;
        } else {
            if (callback != null) {
                callback.onUnavailable();
            }
            return false;
        }
    }

    /**
     * Called only when full lock is unavailable; a null callback is allowed.
     */
    public interface FallbackCallback {
        void onUnavailable();
    }
}
