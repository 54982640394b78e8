package state;

import androidx.constraintlayout.core.motion.CustomVariable;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.Collection;
import java.util.HashMap;

public class Snapshot {

    public final HashMap entries = new HashMap<>();

    public Snapshot() {
    }

    /**
     * Each CustomVariable is copied and stored under its own key; a null source throws
     * NullPointerException.
     */
    public Snapshot(Snapshot clone) {
        if (clone == null) throw new NullPointerException();
        entries.clear();
        Collection<CustomVariable> values = clone.entries.values();
        for (CustomVariable value : values) {
            entries.put(value.getName(), new CustomVariable(value));
        }
    }

    public Snapshot(ConstraintWidget widget) {

    }

}
