package analytics.events;

import com.amplitude.core.events.BaseEvent;

public class IdentifyEvent extends BaseEvent {
    public final String eventName;

    public IdentifyEvent() {
        // Fixed name; the final getEventType always returns it.
        this.eventName = "$identify";
    }

    @Override
    public final String getEventType() {
        return eventName;
    }
}
