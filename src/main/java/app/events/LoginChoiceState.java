/*
 * Singleton BaseObject state. Every instance equals every other one, and the printed text is
 * LoginChoice.
 */
package app.events;

import app.util3.BaseObject;

public final class LoginChoiceState extends BaseObject {
  public static final LoginChoiceState INSTANCE = new LoginChoiceState();

  public final boolean equals(Object obj) {
    if (this != obj) {
      return obj instanceof LoginChoiceState;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    // A constant hash keeps equals and hashCode consistent, because all instances compare equal.
    return 1591709289;
  }

  public final String toString() {
    return "LoginChoice";
  }
}
