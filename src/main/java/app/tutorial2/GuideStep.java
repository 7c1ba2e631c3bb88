/*
 * Marker interface combining the parcelable and serializable step contracts; GuideBase implements
 * it.
 */
package app.tutorial2;

public interface GuideStep extends GuideParcelable, SerializableStep {
}
