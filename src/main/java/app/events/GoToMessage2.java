/*
 * BaseGoTo event that carries an int patientId. Two instances are equal exactly when their ids
 * match.
 */
package app.events;

import app.dispatch2.ToStringHelper;

public final class GoToMessage2 extends BaseGoTo {
  public final int patientId;

  public GoToMessage2(int patientId) {
    this.patientId = patientId;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof GoToMessage2) {
        GoToMessage2 that = (GoToMessage2)other;
        // Identical ids mean equal events, which fits Integer.hashCode(patientId) below.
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
    // The printed name drops the 2 suffix and reads GoToMessage(patientId=...).
    StringBuilder prefix = builder.append("GoToMessage(patientId=");
    String suffix = ")";
    // ToStringHelper.appendIntAndString takes builder, int and suffix, in an order unlike
    // CommonUtils.appendBoolAndString.
    return ToStringHelper.appendIntAndString(prefix, value, suffix);
  }
}
