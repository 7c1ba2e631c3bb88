package app.dental;

/**
 * Empty abstract base of a frame's detection outcome (DetectionData, TubeNotCentered).
 */
public abstract class DetectionRecordBase {
}
