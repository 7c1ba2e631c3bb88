/*
 * BaseDialog event that carries an int hour. Two instances are equal exactly when their hours
 * match.
 */
package app.events;

import app.dispatch2.ToStringHelper;

public final class ShowNotificationHourDialog extends BaseDialog {
  public final int hour;

  public ShowNotificationHourDialog(int hour) {
    this.hour = hour;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ShowNotificationHourDialog) {
        ShowNotificationHourDialog that = (ShowNotificationHourDialog)other;
        // The hour is compared directly; no range is checked, so any int is accepted.
        if (this.hour == that.hour) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    return Integer.hashCode(this.hour);
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder();
    int value = this.hour;
    StringBuilder prefix = builder.append("ShowNotificationHourDialog(hour=");
    String suffix = ")";
    // ToStringHelper.appendIntAndString adds the hour and the closing parenthesis to the prefix.
    return ToStringHelper.appendIntAndString(prefix, value, suffix);
  }
}
