/*
 * A FlagResult base whose flag is fixed to Boolean.TRUE through the parent constructor.
 */
package app.dental;

public abstract class TrueValue2 extends FlagResult {
    public TrueValue2() {
        super(Boolean.TRUE);
    }
}
