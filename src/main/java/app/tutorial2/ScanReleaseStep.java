/*
 * Concrete ScanHoldBase step that only forwards its flag to FlagBase.
 */
package app.tutorial2;

public final class ScanReleaseStep extends ScanHoldBase {
    public ScanReleaseStep(boolean z) {
        super(z);
    }
}
