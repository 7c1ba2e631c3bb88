/*
 * Instruction step that passes false upward and keeps its argument in stopped.
 */
package app.tutorial2;

public final class ScanStopStep extends InstructionBase {
    public final boolean stopped;

    public ScanStopStep(boolean z) {
        super(false);
        this.stopped = z;
    }
}
