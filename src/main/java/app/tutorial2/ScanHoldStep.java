/*
 * Concrete ScanHoldBase step that only forwards its flag to FlagBase.
 */
package app.tutorial2;

public final class ScanHoldStep extends ScanHoldBase {
    public ScanHoldStep(boolean z) {
        super(z);
    }
}
