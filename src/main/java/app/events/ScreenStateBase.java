package app.events;

/**
 * Empty base for screen states.
 */
public abstract class ScreenStateBase {
}
