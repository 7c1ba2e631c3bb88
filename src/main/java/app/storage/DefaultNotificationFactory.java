/*
 * Shared INSTANCE of NotificationFactory, created when the class loads; it adds no members of its
 * own.
 */
package app.storage;

public final class DefaultNotificationFactory extends NotificationFactory {
   public static final app.storage.DefaultNotificationFactory INSTANCE = new app.storage.DefaultNotificationFactory();
}
