/*
 * Component combined with ActionHandler; it adds no members.
 */
package app.di;

public interface Scrollable extends Component, ActionHandler {}
