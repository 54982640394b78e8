/*
 * Wraps an encoding name as a value object. A null name throws NullPointerException in the
 * constructor, and the static factory a is the only way to create one. Two instances are equal
 * exactly when their names are equal.
 */
package com.google.android.datatransport;

import androidx.compose.animation.core.D0_2;

public final class Encoding {
    public final String name;

    private Encoding(String str) {
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    public static Encoding a(String str) {
        return new Encoding(str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        return D0_2.a(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
