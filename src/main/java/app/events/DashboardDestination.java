/*
 * Stateless destination exposed as a single shared instance.
 */
package app.events;

public final class DashboardDestination extends BusinessServices {
    public static final DashboardDestination instance = new DashboardDestination();
}
