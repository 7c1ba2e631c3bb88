/*
 * Field-less BaseAction subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class DismissAction extends BaseAction {
  public static final DismissAction INSTANCE = new DismissAction();
}
