package app.dental;

/**
 * An Alignable that also exposes an id, a state and a second angulation value.
 */
public interface Positioned extends Alignable {
    int getId();
    float angulation2();
    int getState();
}
