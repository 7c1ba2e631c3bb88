/*
 * A sink that keeps every appended entry in arrival order, duplicates and null included.
 */
package app.tooth.support;

import java.util.ArrayList;

public final class EventList extends EventSink {
    public final ArrayList<EventEntry> events = new ArrayList<>();

    @Override
    public final void append(EventEntry event) {
        events.add(event);
    }
}
