/*
 * Five field-less SelectionState constants. Equality is by reference, so compare against these
 * shared instances.
 */
package app.events;

public final class SelectionState extends BaseSelection {
  public static final SelectionState FIRST = new SelectionState();
  public static final SelectionState SECOND = new SelectionState();
  public static final SelectionState THIRD = new SelectionState();
  public static final SelectionState FOURTH = new SelectionState();
  public static final SelectionState FIFTH = new SelectionState();
}
