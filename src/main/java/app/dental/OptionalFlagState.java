/*
 * Keeps a nullable Boolean, passes it to ReviewItem together with 1, and exposes it through a
 * final getFlag that subclasses cannot override.
 */
package app.dental;

public abstract class OptionalFlagState extends ReviewItem {
    public final Boolean flag;

    public OptionalFlagState(Boolean flag) {
        super(flag, 1);
        this.flag = flag;
    }

    @Override
    public final Boolean getFlag() {
        return this.flag;
    }
}
