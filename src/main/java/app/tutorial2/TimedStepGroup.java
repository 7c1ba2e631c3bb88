/*
 * Abstract grouping layer over TimedStepBase with no members of its own.
 */
package app.tutorial2;

public abstract class TimedStepGroup extends TimedStepBase {
}
