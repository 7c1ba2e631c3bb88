package app.tutorial2;

/**
 * Adds no members and only joins BaseState with the three guide interfaces.
 */
public abstract class CompositeState extends BaseState implements GuideStep, Toggleable, Prompt {
}
