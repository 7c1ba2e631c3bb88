/*
 * Component that also handles UI actions; it adds no members of its own.
 */
package app.di;

public interface Cancellable extends Component, ActionHandler {}
