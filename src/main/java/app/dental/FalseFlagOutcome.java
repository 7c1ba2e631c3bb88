/*
 * FlagResult base whose flag is always Boolean.FALSE.
 */
package app.dental;

public abstract class FalseFlagOutcome extends FlagResult {
    public FalseFlagOutcome() {
        super(Boolean.FALSE);
    }
}
