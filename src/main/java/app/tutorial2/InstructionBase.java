/*
 * Abstract FlagBase layer that passes its flag straight up to FlagBase.
 */
package app.tutorial2;

public abstract class InstructionBase extends FlagBase {
    public InstructionBase(boolean z) {
        super(z);
    }
}
