/*
 * Static shared state: one lock object and a volatile FirebaseAnalytics reference.
 */
package analytics.holder;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHolder {
    public static final Object lock = new Object();
    public static volatile FirebaseAnalytics analytics;
}
