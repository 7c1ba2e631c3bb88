package app.scan5;

/**
 * An instruction shown to the patient while scanning (pause, show aperture, show aligner, ...).
 */
public interface ScanInstruction {
}
