/*
 * Instruction step that passes false upward and keeps its argument in ready.
 */
package app.tutorial2;

public final class ScanReadyStep extends InstructionBase {
    public final boolean ready;

    public ScanReadyStep(boolean z) {
        super(false);
        this.ready = z;
    }
}
