/*
 * BaseSelection event that carries an int patientId. It is compared and hashed by that id only.
 */
package app.events;

import app.dispatch2.ToStringHelper;

public final class GoToQuickReplies2 extends BaseSelection {
  public final int patientId;

  public GoToQuickReplies2(int patientId) {
    this.patientId = patientId;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof GoToQuickReplies2) {
        GoToQuickReplies2 that = (GoToQuickReplies2)other;
        // Only objects of this exact class qualify, so a GoToQuickRepliesAction with the same id
        // is not equal.
        if (this.patientId == that.patientId) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    return Integer.hashCode(this.patientId);
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder();
    int value = this.patientId;
    // Prints the same text as GoToQuickRepliesAction, so the log output alone cannot tell the two
    // apart.
    StringBuilder prefix = builder.append("GoToQuickReplies(patientId=");
    String suffix = ")";
    return ToStringHelper.appendIntAndString(prefix, value, suffix);
  }
}
