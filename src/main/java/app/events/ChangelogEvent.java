package app.events;

/**
 * Empty base for changelog and login destination events.
 */
public abstract class ChangelogEvent {
}
