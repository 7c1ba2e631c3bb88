/*
 * Abstract base joining BaseTutorialStep's class-name toString with SerializableStep, adding no
 * members.
 */
package app.tutorial2;

public abstract class StepBase extends BaseTutorialStep implements SerializableStep {
}
