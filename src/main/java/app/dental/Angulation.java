package app.dental;

/**
 * The angle of the camera to the teeth that a detection found (Angles, AnglePoint, ...).
 */
public interface Angulation {
}
