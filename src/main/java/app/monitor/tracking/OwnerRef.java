/*
 * Wraps the AlignerController that the throttle, watchdog, idle monitor and throttle state reach
 * it through.
 */
package app.monitor.tracking;

public final class OwnerRef {
    public final AlignerController owner;

    public OwnerRef(AlignerController owner) {
        this.owner = owner;
    }
}
