package app.dispatch6;

/**
 * A setting applied to the camera (focus mode, ...).
 */
public abstract class CameraSetting {
}
