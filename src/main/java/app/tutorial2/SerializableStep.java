/*
 * Marker interface for steps that are also parcelable; it adds no methods.
 */
package app.tutorial2;

public interface SerializableStep extends GuideParcelable {
}
