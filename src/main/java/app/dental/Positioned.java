package app.dental;

/**
 * An Alignable that also exposes an id, a state and a second angulation value.
 */
public interface Positioned extends Alignable {
    int getId();
    float angulation2();
    int getState();

    /** The signed angulation: targets below zero go on one side, above zero on the other (SortComparator kinds 11 to 13). */
    default float offset() {
        return angulation();
    }

    /**
     * The angle the target was placed for (angulation2, which copies keep while the angulation
     * is scaled for the view): the shutter step takes the target's photo at it
     * (app.monitor.tracking.ShutterStepHandler).
     */
    default float getShutterAngle() {
        return angulation2();
    }

    /** The signed angulation, as AlignerController splits the targets by it. */
    default float position() {
        return angulation();
    }
}
