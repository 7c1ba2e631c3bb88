/*
 * Component subtype with no members; unlike its siblings it does not extend ActionHandler.
 */
package app.di;

public interface Observable extends Component {}
