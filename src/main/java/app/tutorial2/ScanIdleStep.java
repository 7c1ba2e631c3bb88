/*
 * FlagBase step with a shared instance, which is built with true.
 */
package app.tutorial2;

public final class ScanIdleStep extends FlagBase {
    public static final ScanIdleStep instance = new ScanIdleStep(true);

    public ScanIdleStep(boolean z) {
        super(z);
    }
}
