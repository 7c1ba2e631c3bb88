package app.util3;

import app.dental.Metadata2;

/**
 * What a detector returns for a frame (a mouth's bounds, nothing found, ...).
 */
public abstract class DetectionOutput {
    /**
     * The detector's class, area, confidence and timing for the frame.
     */
    public abstract Metadata2 getMetadata();
}
