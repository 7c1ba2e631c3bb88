package app.tutorial2;

/**
 * Common type of the scan motion steps (DirectionalMove, TimedMove, IndexMove).
 */
public abstract class MoveBase {
}
