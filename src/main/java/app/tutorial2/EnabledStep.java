/*
 * Pins a StepWithOrder to order 2 and makes isReversed final and always true, so buildSteps always
 * appends an instruction.
 */
package app.tutorial2;

public abstract class EnabledStep extends StepWithOrder {

    public final boolean stepReversed = true;

    @Override // app.tutorial2.StepWithOrder, app.tutorial2.FlaggedStep
    public final boolean isReversed() {
        return this.stepReversed;
    }

    public EnabledStep() {
        super(2);
    }
}
