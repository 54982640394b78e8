package app.compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleHelper {
    /** Returns the first locale of the list. */
    public static Locale firstLocale(LocaleList list) {
        // Assumes the list holds at least one locale; emptiness is not checked.
        return list.get(0);
    }
}
