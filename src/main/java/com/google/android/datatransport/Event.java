/*
 * Abstract event type. Its factories d and e both build an AutoValue_Event with no code, d at
 * DEFAULT priority and e at HIGHEST priority. a, b and c return the code, payload and priority.
 */
package com.google.android.datatransport;

import com.google.auto.value.AutoValue;
import com.google.firebase.crashlytics.internal.model.A_2;

@AutoValue
public abstract class Event<T> {
    public static Event d(Object payload) {
        return new AutoValue_Event<>(null, payload, Priority.DEFAULT);
    }

    public static Event e(A_2 report) {
        return new AutoValue_Event<>(null, report, Priority.HIGHEST);
    }

    public abstract Integer a();

    public abstract Object b();

    public abstract Priority c();
}
