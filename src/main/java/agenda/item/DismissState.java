/*
 * Stateless Event with a single shared INSTANCE for use as a marker.
 */
package agenda.item;

public final class DismissState extends Event {
    public static final DismissState INSTANCE = new DismissState();
}
