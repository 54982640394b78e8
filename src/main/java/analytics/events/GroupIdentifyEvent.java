package analytics.events;

public class GroupIdentifyEvent extends AnalyticsEvent {
    public final String eventName;

    public GroupIdentifyEvent() {
        // Every instance carries this fixed name; getEventName is final, so subclasses keep it.
        this.eventName = "$groupidentify";
    }

    @Override
    public final String getEventName() {
        return eventName;
    }

    /**
     * Valid only when both the groups and the group properties are set.
     */
    @Override
    public final boolean isValid() {
        return groups != null && groupProperties != null;
    }
}
