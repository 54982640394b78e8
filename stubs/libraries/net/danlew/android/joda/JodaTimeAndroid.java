// Stand-in for joda-time-android (net.danlew:android.joda), which is not served here. The real init loads the
// time-zone data it ships as Android resources; the plain joda-time jar used instead carries its own zone data,
// so there is nothing to load.
package net.danlew.android.joda;

import android.content.Context;

public final class JodaTimeAndroid {
    private JodaTimeAndroid() {}

    public static void init(Context context) {}
}
