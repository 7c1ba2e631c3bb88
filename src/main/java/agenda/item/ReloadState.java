/*
 * Stateless Event reached through one shared INSTANCE, with no fields.
 */
package agenda.item;

public final class ReloadState extends Event {
    public static final ReloadState INSTANCE = new ReloadState();
}
