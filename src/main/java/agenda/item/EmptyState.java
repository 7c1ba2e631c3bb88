/*
 * Stateless Event exposed through one shared INSTANCE; it carries no data.
 */
package agenda.item;

public final class EmptyState extends Event {
    public static final EmptyState INSTANCE = new EmptyState();
}
