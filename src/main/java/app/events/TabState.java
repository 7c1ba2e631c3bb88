/*
 * Four field-less AchievementState constants that are told apart only by reference identity.
 */
package app.events;

public final class TabState implements AchievementState {
  public static final TabState FIRST = new TabState();
  public static final TabState SECOND = new TabState();
  public static final TabState THIRD = new TabState();
  public static final TabState FOURTH = new TabState();
}
