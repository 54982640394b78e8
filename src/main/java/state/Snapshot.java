package state;

import androidx.constraintlayout.core.widgets.e_2;

import attributes.Attribute;

import java.util.Collection;
import java.util.HashMap;

public class Snapshot {

    public final HashMap entries = new HashMap<>();

    public Snapshot() {
    }

    /**
     * Each Attribute is copied and stored under its own key; a null source throws
     * NullPointerException.
     */
    public Snapshot(Snapshot clone) {
        if (clone == null) throw new NullPointerException();
        entries.clear();
        Collection<Attribute> values = clone.entries.values();
        for (Attribute value : values) {
            entries.put(value.key, new Attribute(value));
        }
    }

    public Snapshot(e_2 widget) {

    }

}
