// Stand-in for Google Analytics v4's Tracker (com.google.android.gms:play-services-analytics): fields are kept
// in memory; no hit is sent (Play services and Google's servers cannot be reached here).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    Tracker() {}

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {}

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void send(Map<String, String> params) {}
}
