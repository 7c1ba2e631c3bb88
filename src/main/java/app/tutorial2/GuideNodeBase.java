/*
 * Abstract base for guide nodes on top of BaseTutorialStep; PositionedGuide and TimedStepBase
 * extend it.
 */
package app.tutorial2;

public abstract class GuideNodeBase extends BaseTutorialStep {
}
