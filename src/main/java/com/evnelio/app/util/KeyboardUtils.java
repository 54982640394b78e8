package com.evnelio.app.util;

import android.app.Activity;

/** Java callers' name for hiding the soft keyboard. */
public class KeyboardUtils {
    public static void hideKeyboard(Activity activity) {
        ViewExtensionsKt.hideKeyboard(activity);
    }

    /** The schedule screen's name for the same. */
    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }
}
