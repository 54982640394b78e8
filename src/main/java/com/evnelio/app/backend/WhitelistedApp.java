package com.evnelio.app.backend;

import android.graphics.drawable.Drawable;

/** An app the full lock still lets the user open: its package and launcher icon. */
public class WhitelistedApp {
    public final String packageName;
    public final Drawable icon;

    public WhitelistedApp(String packageName, Drawable icon) {
        this.packageName = packageName;
        this.icon = icon;
    }
}
