/*
 * ListItem with no data, used through its single shared INSTANCE.
 */
package agenda.item;

public final class IdleState extends ListItem {
    public static final IdleState INSTANCE = new IdleState();
}
