/*
 * A ReviewItem that carries a Boolean, which may be null. It hands the Boolean and 1 to the parent
 * and returns it from getFlag.
 */
package app.dental;

public abstract class BooleanValue extends ReviewItem {
    public final Boolean value;

    public BooleanValue(Boolean flag) {
        super(flag, 1);
        this.value = flag;
    }

    @Override // app.dental.ReviewItem
    public final Boolean getFlag() {
        return this.value;
    }
}
