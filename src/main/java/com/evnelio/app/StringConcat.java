/*
 * Returns prefix followed by value's text, e.g. (7, "id=") gives "id=7"; a null value adds "null".
 */
package com.evnelio.app;

public final class StringConcat {
    public static String concatenate(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        return sb.toString();
    }
}
