/*
 * Callback that receives each Event delivered to it.
 */
package events;

public interface Listener<T> {

    void onEvent(Event e);

}
