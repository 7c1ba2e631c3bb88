/*
 * Field-less BaseLoading subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class IdleState extends BaseLoading {
  public static final IdleState INSTANCE = new IdleState();
}
