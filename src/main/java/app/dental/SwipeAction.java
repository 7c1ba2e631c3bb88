/*
 * Analytics swipe event whose name depends on the swipe direction. It carries a label that it
 * exposes through LabeledEvent.
 */
package app.dental;

import app.util3.AnalyticsEvent;

public final class SwipeAction extends AnalyticsEvent implements LabeledEvent {
    public final String name;
    public int direction;
    public String label;

    /**
     * The byte is ignored and only separates this overload from the (String, int) one. Used on its
     * own, this constructor leaves direction at 0 and label null.
     */
    public SwipeAction(String name, byte unused) {
        this.name = name;
    }

    // direction 1 is a forward swipe, any other value a backward one
    public SwipeAction(String label, int direction) {
        // Example: a direction of 0 or -1 picks the back-swipe name.
        this(direction == 1 ? "CalneRixScanboxNextSwipped" : "CalneRixScanboxBackSwipped", (byte) 0);
        this.direction = direction;
        this.label = label;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String label() {
        return this.label;
    }
}
