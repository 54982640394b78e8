// Stand-in for the CleverTap SDK (com.clevertap.android:clevertap-android-sdk): the real one sends profiles
// to CleverTap's servers, which cannot be reached here. The profile is kept in memory only.
package com.clevertap.android.sdk;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class CleverTapAPI {
    private static CleverTapAPI instance;

    private final Map<String, Object> profile = new HashMap<>();

    private CleverTapAPI() {}

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        return instance;
    }

    public void onUserLogin(Map<String, Object> profile) {
        this.profile.clear();
        this.profile.putAll(profile);
    }

    public void pushProfile(Map<String, Object> profile) {
        this.profile.putAll(profile);
    }
}
