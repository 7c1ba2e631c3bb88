/*
 * Composite guidance state holding one constructor flag, which isReversed returns unless a
 * subclass overrides it.
 */
package app.tutorial2;

public abstract class FlaggedStep extends CompositeState implements Guidance {

    public final boolean enabled;

    public boolean isReversed() {
        return this.enabled;
    }

    public FlaggedStep(boolean z) {
        this.enabled = z;
    }
}
