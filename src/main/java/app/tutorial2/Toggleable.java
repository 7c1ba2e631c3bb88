/*
 * Marker interface that adds nothing beyond GuideParcelable; CompositeState implements it.
 */
package app.tutorial2;

public interface Toggleable extends GuideParcelable {
}
