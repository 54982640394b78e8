package analytics.events;

public class IdentifyEvent extends AnalyticsEvent {
    public final String eventName;

    public IdentifyEvent() {
        // Fixed name; the final getEventName always returns it.
        this.eventName = "$identify";
    }

    @Override
    public final String getEventName() {
        return eventName;
    }
}
