/*
 * Instruction step with a shared instance, idle, built with false, which RetractorSideStep
 * returns.
 */
package app.tutorial2;

public final class IdleStep extends InstructionBase {
    public static final IdleStep idle = new IdleStep(false);

    public IdleStep(boolean z) {
        super(z);
    }
}
