/*
 * Instruction step that always passes false upward and keeps its argument in paused.
 */
package app.tutorial2;

public final class ScanPauseStep extends InstructionBase {
    public final boolean paused;

    public ScanPauseStep(boolean z) {
        super(false);
        this.paused = z;
    }
}
