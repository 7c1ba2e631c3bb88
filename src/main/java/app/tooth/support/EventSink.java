/*
 * logEntry wraps a key and value in a new EventEntry and hands it to the subclass's append.
 */
package app.tooth.support;

public abstract class EventSink {
    public abstract void append(EventEntry event);

    public final void logEntry(String key, Object value) {
        append(new EventEntry(key, value));
    }
}
