/*
 * Component combined with ActionHandler; it adds no members.
 */
package app.di;

public interface Resettable extends Component, ActionHandler {}
