/*
 * Abstract base whose subclasses supply their title text through title().
 */
package app.events;

public abstract class Title {
  public abstract String title();
}
