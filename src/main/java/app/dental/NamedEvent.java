/*
 * Base analytics event that stores a fixed name; getName is final.
 */
package app.dental;

import app.util3.AnalyticsEvent;

public class NamedEvent extends AnalyticsEvent {
    public final String name;

    public NamedEvent(String name) {
        this.name = name;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
