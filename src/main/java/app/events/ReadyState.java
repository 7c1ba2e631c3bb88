/*
 * Field-less BaseLoading subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class ReadyState extends BaseLoading {
  public static final ReadyState INSTANCE = new ReadyState();
}
