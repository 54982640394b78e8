/*
 * Defines a BaseEvent subclass whose event type is always the fixed name assigned in its
 * constructor.
 */
package analytics.events;

import com.amplitude.core.events.BaseEvent;

public class RevenueEvent extends BaseEvent {
    public final String eventName;

    public RevenueEvent() {
        // Fixed name; subclasses cannot override getEventType.
        this.eventName = "revenue_amount";
    }

    @Override
    public final String getEventType() {
        return eventName;
    }
}
