/*
 * Shared INSTANCE of NotificationFactory, created when the class loads, with no members of its
 * own.
 */
package app.storage;

public final class ReminderNotificationFactory extends NotificationFactory {
   public static final app.storage.ReminderNotificationFactory INSTANCE = new app.storage.ReminderNotificationFactory();
}
