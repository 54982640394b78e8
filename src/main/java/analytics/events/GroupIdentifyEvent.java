package analytics.events;

import com.amplitude.core.events.BaseEvent;

public class GroupIdentifyEvent extends BaseEvent {
    public final String eventName;

    public GroupIdentifyEvent() {
        // Every instance carries this fixed name; getEventType is final, so subclasses keep it.
        this.eventName = "$groupidentify";
    }

    @Override
    public final String getEventType() {
        return eventName;
    }

    /**
     * Valid only when both the groups and the group properties are set.
     */
    @Override
    public final boolean isValid() {
        return getGroups() != null && getGroupProperties() != null;
    }
}
