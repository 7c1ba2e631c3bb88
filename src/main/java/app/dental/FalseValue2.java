/*
 * A FlagResult base whose flag is fixed to Boolean.FALSE through the parent constructor.
 */
package app.dental;

public abstract class FalseValue2 extends FlagResult {
    public FalseValue2() {
        super(Boolean.FALSE);
    }
}
