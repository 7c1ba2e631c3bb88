/*
 * ReviewItem that keeps its nullable Boolean flag; subclasses cannot override getFlag.
 */
package app.dental;

public abstract class FlagResult extends ReviewItem {
    public final Boolean flag;
    public FlagResult(Boolean flag) {
        super(flag, 1);
        this.flag = flag;
    }

    @Override
    public final Boolean getFlag() {
        return this.flag;
    }
}
