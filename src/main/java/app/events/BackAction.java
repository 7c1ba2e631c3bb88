/*
 * Field-less BaseDetail subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class BackAction extends BaseDetail {
  public static final BackAction INSTANCE = new BackAction();
}
