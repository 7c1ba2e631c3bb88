/*
 * Component combined with ActionHandler; it adds no members.
 */
package app.di;

public interface Expandable extends Component, ActionHandler {}
