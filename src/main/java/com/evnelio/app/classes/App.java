package com.evnelio.app.classes;

/**
 * An installed app the user allows during a lock: its label (also the key of
 * MyApplication.appIcons) and its package. Saved with Gson in the "appsAllowed" preference.
 */
public class App {
    public String name;
    public String packageStr;

    public App(String name, String packageStr) {
        this.name = name;
        this.packageStr = packageStr;
    }
}
