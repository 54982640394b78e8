// Stand-in for Realm Java (io.realm:realm-android-library), which needs its bytecode transformer and native
// library and cannot run on this JVM: a small working replacement that keeps objects in memory, one store per
// configuration, and queries them by field value.
package io.realm;

public class RealmConfiguration {
    private RealmConfiguration() {}

    // Every configuration here names the same default Realm, so they all share one store.
    @Override
    public boolean equals(Object o) {
        return o instanceof RealmConfiguration;
    }

    @Override
    public int hashCode() {
        return RealmConfiguration.class.hashCode();
    }

    public static class Builder {
        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
