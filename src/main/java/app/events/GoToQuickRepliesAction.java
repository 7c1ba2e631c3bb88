/*
 * ApiResolver event that carries an int patientId. Equality and hashing use only that id.
 */
package app.events;

import app.dispatch2.ToStringHelper;

public final class GoToQuickRepliesAction extends ApiResolver {
  public final int patientId;

  public GoToQuickRepliesAction(int patientId) {
    this.patientId = patientId;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof GoToQuickRepliesAction) {
        GoToQuickRepliesAction that = (GoToQuickRepliesAction)other;
        // Objects of other classes never match here, including a GoToQuickReplies2 with the same
        // id.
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
    // The text GoToQuickReplies(patientId=...) is shared with GoToQuickReplies2, although the
    // types differ.
    StringBuilder prefix = builder.append("GoToQuickReplies(patientId=");
    String suffix = ")";
    return ToStringHelper.appendIntAndString(prefix, value, suffix);
  }
}
