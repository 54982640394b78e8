// Stand-in for Realm Java (io.realm:realm-android-library), which needs its bytecode transformer and native
// library and cannot run on this JVM: a small working replacement that keeps objects in memory, one store per
// configuration, and queries them by field value.
package io.realm;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static RealmConfiguration defaultConfiguration;
    private static final Map<RealmConfiguration, Map<Class<?>, List<Object>>> stores = new HashMap<>();

    private final Map<Class<?>, List<Object>> store;

    private Realm(Map<Class<?>, List<Object>> store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {}

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Map<Class<?>, List<Object>> store = stores.get(defaultConfiguration);
        if (store == null) {
            store = new HashMap<>();
            stores.put(defaultConfiguration, store);
        }
        return new Realm(store);
    }

    /**
     * No transaction is needed: writes outside one work here, where real Realm throws.
     */
    public void beginTransaction() {}

    public void commitTransaction() {}

    /**
     * Stores and returns the caller's own object, so later edits to it show in queries; real Realm
     * returns a new managed copy.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (store) {
            List<Object> objects = store.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                store.put(object.getClass(), objects);
            }
            objects.add(object);
        }
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        synchronized (store) {
            List<Object> stored = store.get(clazz);
            if (stored != null) {
                for (Object o : stored) {
                    objects.add(clazz.cast(o));
                }
            }
        }
        return new RealmQuery<>(objects);
    }

    public void close() {}
}
