/*
 * Field-less BaseGoTo subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class RefreshAction extends BaseGoTo {
  public static final RefreshAction INSTANCE = new RefreshAction();
}
