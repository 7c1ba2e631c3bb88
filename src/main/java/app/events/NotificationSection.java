/*
 * Immutable pair of notification flags with a derived anyEnabled flag. Equality and hashing use
 * only enable and hour.
 */
package app.events;

public final class NotificationSection {
  public final boolean enable;
  public final boolean hour;
  public final boolean anyEnabled;

  public NotificationSection(boolean enable, boolean hour) {
    this.enable = enable;
    this.hour = hour;
    // True when either flag is set; computed once in the constructor.
    this.anyEnabled = this.hour || this.enable;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof NotificationSection)) {
        return false;
      }

      NotificationSection that = (NotificationSection)other;
      if (this.enable != that.enable) {
        return false;
      }

      if (this.hour != that.hour) {
        return false;
      }
    }

    return true;
  }

  public final int hashCode() {
    // For example, enable false and hour true give 1237 * 31 + 1231 = 39578.
    return Boolean.hashCode(this.enable) * 31 + Boolean.hashCode(this.hour);
  }

  public final String toString() {
    return "NotificationSection(enable=" + this.enable + ", hour=" + this.hour + ")";
  }
}
