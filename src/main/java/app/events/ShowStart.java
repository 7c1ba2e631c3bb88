/*
 * Field-less NavigationEvent2 subtype whose callers share the single INSTANCE.
 */
package app.events;

public final class ShowStart extends NavigationEvent2 {
  public static final ShowStart INSTANCE = new ShowStart();
}
