package app.events;

/**
 * Empty marker interface; implementers gain no methods from it. Every Marker is a timeline entry
 * (app.di.TimelineItem), which the message list holders bind.
 */
public interface Marker extends app.di.TimelineItem {
}
