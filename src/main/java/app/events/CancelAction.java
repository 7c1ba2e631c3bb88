/*
 * Field-less BaseAction subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class CancelAction extends BaseAction {
  public static final CancelAction INSTANCE = new CancelAction();
}
