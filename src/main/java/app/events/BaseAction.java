package app.events;

/**
 * Empty abstract root for actions; subtypes add their own fields.
 */
public abstract class BaseAction {
}
