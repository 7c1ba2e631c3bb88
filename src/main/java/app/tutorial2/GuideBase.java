/*
 * Abstract base joining StepBase with the GuideStep contract; it adds no members.
 */
package app.tutorial2;

public abstract class GuideBase extends StepBase implements GuideStep {
}
