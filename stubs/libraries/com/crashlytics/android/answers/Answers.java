// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers): the real one sends events to Fabric's
// servers, which are gone and cannot be reached here. Events are only logged.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        Log.d("Answers", "logCustom " + event);
    }
}
