/*
 * Holds this package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.evnelio.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.evnelio.app.permission.C2D_MESSAGE";
    }
}
