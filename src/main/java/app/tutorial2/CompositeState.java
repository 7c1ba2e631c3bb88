/*
 * Abstract BaseState that also takes on the GuideStep, Toggleable and Prompt contracts.
 */
package app.tutorial2;

import app.events.BaseState;

public abstract class CompositeState extends BaseState implements GuideStep, Toggleable, Prompt {
}
