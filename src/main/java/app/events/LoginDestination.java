/*
 * Stateless destination exposed as a single shared instance.
 */
package app.events;

public final class LoginDestination extends ChangelogEvent {
    public static final LoginDestination instance = new LoginDestination();
}
