package analytics.events;

public class RevenueEvent extends AnalyticsEvent {
    public final String eventName;

    public RevenueEvent() {
        // Fixed name; subclasses cannot override getEventName.
        this.eventName = "revenue_amount";
    }

    @Override
    public final String getEventName() {
        return eventName;
    }
}
