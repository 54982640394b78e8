/*
 * Concrete Event with final fields: an optional integer code, a required payload and a required
 * priority. The constructor rejects a null payload or priority with NullPointerException, so
 * equals and hashCode need a null check only for code. equals accepts any Event and compares
 * through its accessors. hashCode mixes the three fields using the multiplier 1000003.
 */
package com.google.android.datatransport;

final class AutoValue_Event<T> extends Event<T> {

    public final Integer code;
    public final Object payload;
    public final Priority priority;

    public AutoValue_Event(Integer code, T payload, Priority priority) {
        this.code = code;
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    public final Integer a() {
        return code;
    }

    @Override
    public final Object b() {
        return payload;
    }

    @Override
    public final Priority c() {
        return priority;
    }

    @Override
    public final String toString() {
        return "Event{"
                + "code=" + code + ", "
                + "payload=" + payload + ", "
                + "priority=" + priority
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            Event<?> that = (Event<?>) o;
            // Two null codes count as equal, and a null code never equals a non-null one.
            return (this.code == null ? that.a() == null : this.code.equals(that.a()))
                    && this.payload.equals(that.b())
                    && this.priority.equals(that.c());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // A null code adds 0 to the hash, matching how equals treats two null codes.
        h$ ^= (code == null) ? 0 : code.hashCode();
        h$ *= 1000003;
        h$ ^= payload.hashCode();
        h$ *= 1000003;
        h$ ^= priority.hashCode();
        return h$;
    }
}
