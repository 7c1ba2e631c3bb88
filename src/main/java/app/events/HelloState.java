/*
 * Singleton BaseObject state. Every instance equals every other one, and the printed text is
 * Hello.
 */
package app.events;

import app.util3.BaseObject;

public final class HelloState extends BaseObject {
  public static final HelloState INSTANCE = new HelloState();

  public final boolean equals(Object obj) {
    if (this != obj) {
      return obj instanceof HelloState;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    // A fixed hash fits equals because every HelloState is equal.
    return 1681591313;
  }

  public final String toString() {
    return "Hello";
  }
}
