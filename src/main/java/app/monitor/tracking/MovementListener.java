package app.monitor.tracking;

/**
 * Told when a target movement the tracker view was asked for (addMovement) has ended.
 */
public interface MovementListener {
    void onMovementFinished();
}
