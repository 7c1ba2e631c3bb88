package app.events;

import app.scan4.NotificationEventType;

import java.util.Date;

/**
 * Implementers must provide every accessor below; it also counts as a Marker.
 */
public interface Record extends Marker {
  int count();

  NotificationEventType details();

  int getId();

  boolean isActive();

  Date createdAt();

  int status();

  String title();
}
