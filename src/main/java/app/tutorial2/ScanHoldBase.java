/*
 * Abstract FlagBase layer shared by ScanHoldStep and ScanReleaseStep, forwarding the flag.
 */
package app.tutorial2;

public abstract class ScanHoldBase extends FlagBase {
    public ScanHoldBase(boolean z) {
        super(z);
    }
}
