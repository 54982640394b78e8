/*
 * Returns the signingInfo field of a PackageInfo unchanged. A null argument throws
 * NullPointerException.
 */
package com.evnelio.app.util;

import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;

public final class PackageSigningUtils {
    public static SigningInfo getSigningInfo(PackageInfo packageInfo) {
        return packageInfo.signingInfo;
    }
}
