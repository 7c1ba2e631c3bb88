/*
 * FlagBase step, always built with false, that keeps the source it follows in step lists and a
 * repeat flag.
 */
package app.tutorial2;

public final class InstructionStep extends FlagBase {
    public final boolean repeat;
    public final ScanFlagSource target;

    public InstructionStep(ScanFlagSource scanFlagSource, boolean z) {
        super(false);
        this.target = scanFlagSource;
        this.repeat = z;
    }
}
