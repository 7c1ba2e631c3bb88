/*
 * Field-less BaseLoading subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class SaveState extends BaseLoading {
  public static final SaveState INSTANCE = new SaveState();
}
