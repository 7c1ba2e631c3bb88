package app.dental;

/**
 * An analytics event that carries a label besides its name.
 */
public interface LabeledEvent {
    String label();
}
