/*
 * Field-less BaseOption subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class CloseDialog extends BaseOption {
  public static final CloseDialog INSTANCE = new CloseDialog();
}
