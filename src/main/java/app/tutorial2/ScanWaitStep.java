/*
 * Instruction step that passes false upward and keeps its argument in waiting.
 */
package app.tutorial2;

public final class ScanWaitStep extends InstructionBase {
    public final boolean waiting;

    public ScanWaitStep(boolean z) {
        super(false);
        this.waiting = z;
    }
}
