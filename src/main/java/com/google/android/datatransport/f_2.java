/*
 * Declares two methods that take an Event, the second also taking an h_2 argument.
 */
package com.google.android.datatransport;

public interface f_2<T> {
    void a(Event event);

    void b(Event event, h_2 callback);
}
