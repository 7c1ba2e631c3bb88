/*
 * Marker interface joining the parcelable and serializable step contracts for prompt steps.
 */
package app.tutorial2;

public interface Prompt extends GuideParcelable, SerializableStep {
}
