/*
 * One key-value event, itself an EventSink whose append ignores the entry it is given.
 */
package app.tooth.support;

public final class EventEntry extends EventSink {

    public final String key;
    public final Object value;

    public EventEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void append(EventEntry event) {
        // no-op
    }
}
