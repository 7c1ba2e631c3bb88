/*
 * Event base whose toString prints only the runtime class's simple name.
 */
package app.events;

public abstract class BaseEvent {
  public String toString() {
    String s = this.getClass().getSimpleName();
    return s;
  }
}
