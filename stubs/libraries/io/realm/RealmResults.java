// Stand-in for Realm Java (io.realm:realm-android-library), which needs its bytecode transformer and native
// library and cannot run on this JVM: a small working replacement that keeps objects in memory, one store per
// configuration, and queries them by field value.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = new ArrayList<>(objects);
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }
}
