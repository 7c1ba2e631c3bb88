package app.util3;

/**
 * An event sent to analytics under its name.
 */
public abstract class AnalyticsEvent {
    public abstract String getName();
}
