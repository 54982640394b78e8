/*
 * Registers listeners that run on a given Executor, and delivers a y_2 payload.
 */
package events;

import com.google.firebase.messaging.y_2;

import java.util.concurrent.Executor;

public interface Subscriber {

    void addListener(Executor executor, Listener listener);

    void deliver(y_2 payload);

}
