/*
 * Component combined with ActionHandler; it adds no members.
 */
package app.di;

public interface Retryable extends Component, ActionHandler {}
