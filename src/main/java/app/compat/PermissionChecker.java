package app.compat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks a runtime permission by calling checkSelfPermission through reflection.
 * Any failure of the reflective call counts as not granted.
 */
public final class PermissionChecker {
    public static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker() {
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = false;
        try {
            // The boxed result is compared through its string form. If the method is absent or the
            // call throws, hasPermission stays false.
            hasPermission = Integer.parseInt(Activity.class.getMethod(
                    "checkSelfPermission",
                    String.class
            ).invoke(context, permission).toString()) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception ignored) {
        }
        return hasPermission;
    }
}
