/*
 * Field-less BaseAction subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class RetryAction extends BaseAction {
  public static final RetryAction INSTANCE = new RetryAction();
}
