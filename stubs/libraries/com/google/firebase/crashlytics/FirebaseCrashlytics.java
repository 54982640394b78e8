// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the real one sends reports to
// Google's servers, which cannot be reached here. Keys and the user id are kept in memory; exceptions are
// only logged.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private String userId;
    private final Map<String, String> customKeys = new HashMap<>();

    private FirebaseCrashlytics() {}

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "Non-fatal exception", throwable);
    }
}
