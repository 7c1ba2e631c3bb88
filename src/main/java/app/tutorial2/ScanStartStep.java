/*
 * FlagBase step that passes false upward and keeps its argument in started.
 */
package app.tutorial2;

public final class ScanStartStep extends FlagBase {
    public final boolean started;

    public ScanStartStep(boolean z) {
        super(false);
        this.started = z;
    }
}
