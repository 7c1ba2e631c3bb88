package app.tutorial2;

/**
 * Abstract base for the timed scan events A and B.
 */
public abstract class TimedEventBase extends ScanEventBase {
}
