package agenda.item;

/**
 * Common type of the rows that a notification list shows.
 */
public abstract class ListItem {
}
