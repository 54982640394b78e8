// Stand-in for Realm Java (io.realm:realm-android-library), which needs its bytecode transformer and native
// library and cannot run on this JVM: a small working replacement that keeps objects in memory, one store per
// configuration, and queries them by field value.
package io.realm;

public abstract class RealmObject {}
