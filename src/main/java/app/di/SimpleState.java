/*
 * Seven shared appointment-event instances, from loading to idle. The class has no fields, so each
 * state is one of these fixed objects.
 */
package app.di;

public final class SimpleState extends AppointmentEvent {
    public static final SimpleState loading = new SimpleState();
    public static final SimpleState empty = new SimpleState();
    public static final SimpleState success = new SimpleState();
    public static final SimpleState failure = new SimpleState();
    public static final SimpleState retrying = new SimpleState();
    public static final SimpleState cancelled = new SimpleState();
    public static final SimpleState idle = new SimpleState();
}
