/*
 * Field-less BaseConfirm subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class CancelState extends BaseConfirm {
  public static final CancelState INSTANCE = new CancelState();
}
