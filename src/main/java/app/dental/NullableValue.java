/*
 * A ReviewItem base with no flag value. It passes null and 29 to the parent constructor.
 */
package app.dental;

public abstract class NullableValue extends ReviewItem {
    public NullableValue() {
        super(null, 29);
    }
}
