package com.evnelio.app.backend;

import android.graphics.drawable.Drawable;

/** An app the full lock still lets the user open: its package and launcher icon. */
public class WhitelistedApp {
    public final String packageName;
    public final Drawable icon;

    /** The app's name as its launcher shows it; null when only the package is known. */
    public String label;

    public WhitelistedApp(String packageName, Drawable icon) {
        this.packageName = packageName;
        this.icon = icon;
    }

    public WhitelistedApp(String label, String packageName, Drawable icon) {
        this(packageName, icon);
        this.label = label;
    }
}
