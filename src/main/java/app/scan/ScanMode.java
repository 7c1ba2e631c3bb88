package app.scan;

/**
 * Whether the aligner is wanted (or seen) in the frame during a scan step.
 */
public enum ScanMode {
   With,
   Without
}
