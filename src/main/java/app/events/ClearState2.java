/*
 * Field-less BaseGoTo subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class ClearState2 extends BaseGoTo {
  public static final ClearState2 INSTANCE = new ClearState2();
}
