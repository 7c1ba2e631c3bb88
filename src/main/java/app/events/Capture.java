/*
 * Three distinct capture events; equality is identity, as equals isn't overridden.
 */
package app.events;

public final class Capture extends AttachmentUiEvent {
    public static final Capture Photo = new Capture();
    public static final Capture Video = new Capture();
    public static final Capture Document = new Capture();
}
