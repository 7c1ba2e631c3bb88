/*
 * Field-less BaseAction subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class ConfirmAction extends BaseAction {
  public static final ConfirmAction INSTANCE = new ConfirmAction();
}
