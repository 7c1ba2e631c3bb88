/*
 * Field-less BaseGoTo subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class ResetAction extends BaseGoTo {
  public static final ResetAction INSTANCE = new ResetAction();
}
