/*
 * Abstract base for timed guide steps; it adds nothing to GuideNodeBase.
 */
package app.tutorial2;

public abstract class TimedStepBase extends GuideNodeBase {
}
