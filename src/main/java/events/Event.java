/*
 * Immutable pairing of a type token and a payload; a null type or payload throws
 * NullPointerException, and toString prints both.
 */
package events;

public class Event<T> {

    public final Class type;
    public final Object payload;

    public Event(Class<T> type, T payload) {
        if (type == null) throw new NullPointerException();
        this.type = type;
        if (payload == null) throw new NullPointerException();
        this.payload = payload;
    }

    @Override
    public final String toString() {
        return String.format("Event{type: %s, payload: %s}", type, payload);
    }

}
