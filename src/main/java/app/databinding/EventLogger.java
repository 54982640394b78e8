/*
 * Wraps one key and value in a map and passes it, with the event name, to Analytics.track.
 */
package app.databinding;

import com.evnelio.app.util.Analytics;

import java.util.HashMap;

public final class EventLogger {
    public static void logEvent(Analytics analytics, String key, String value, String eventName) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        Analytics.track(eventName, map);
    }
}
