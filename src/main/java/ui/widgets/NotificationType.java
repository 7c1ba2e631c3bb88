/*
 * Four notification kinds, with None for no notification; declaration order sets each ordinal.
 */
package ui.widgets;

public enum NotificationType {
  None, Message, Notification, ComfortScan
}
