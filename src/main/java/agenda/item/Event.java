package agenda.item;

/**
 * Common type of the notification list entries (banners, placeholders and their states).
 */
public abstract class Event {
}
