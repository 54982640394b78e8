package storage.local.prefs;

import com.orhanobut.hawk.Hawk;

/**
 * The user's saved state, kept in Hawk (the same store the Hawk callers read, e.g.
 * "classSummaryResults"). Hawk must be initialised before any call.
 */
public class UserPrefs {

    public static void put(String key, Object value) {
        Hawk.put(key, value);
    }

    /**
     * Returns null when nothing is saved under the key.
     */
    public static Object get(String key) {
        return Hawk.get(key);
    }

    public static Object getOrDefault(String key, Object defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    public static void delete(String key) {
        Hawk.delete(key);
    }
}
