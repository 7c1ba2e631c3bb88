/*
 * FlagResult base whose flag is always Boolean.FALSE.
 */
package app.dental;

public abstract class FalseFlagResult extends FlagResult {
    public FalseFlagResult() {
        super(Boolean.FALSE);
    }
}
