/*
 * Delegates directly to getApkContentsSigners on the given SigningInfo. A null argument throws
 * NullPointerException.
 */
package com.evnelio.app.util;

import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public final class SigningInfoUtils {
    public static Signature[] getApkContentsSigners(SigningInfo signingInfo) {
        return signingInfo.getApkContentsSigners();
    }
}
