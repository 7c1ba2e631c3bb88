package app.di;

/**
 * An entry of a patient's timeline (appointments, messages, ...).
 */
public interface TimelineItem {
}
