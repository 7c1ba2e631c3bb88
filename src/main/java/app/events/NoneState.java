/*
 * Field-less Marker timeline entry whose callers share the single INSTANCE.
 */
package app.events;

public final class NoneState implements Marker {
  public static final NoneState INSTANCE = new NoneState();
}
