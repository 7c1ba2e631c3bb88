/*
 * Component combined with ActionHandler; no members of its own.
 */
package app.di;

public interface Closable extends Component, ActionHandler {}
