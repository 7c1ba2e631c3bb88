package app.util3;

/**
 * What a detector returns for a frame (a mouth's bounds, nothing found, ...).
 */
public abstract class DetectionOutput {
}
