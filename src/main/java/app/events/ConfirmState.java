/*
 * Field-less BaseConfirm subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class ConfirmState extends BaseConfirm {
  public static final ConfirmState INSTANCE = new ConfirmState();
}
