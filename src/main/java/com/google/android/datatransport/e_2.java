/*
 * Declares a single method a that maps one object to another.
 */
package com.google.android.datatransport;

public interface e_2<T, U> {
    Object a(Object value);
}
