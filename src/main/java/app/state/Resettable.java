package app.state;

/**
 * Something that can be put back in its initial state.
 */
public interface Resettable {
    void reset();
}
