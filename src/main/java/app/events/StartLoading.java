/*
 * BaseLoading event that carries a sending flag. It is compared and hashed by that flag only.
 */
package app.events;

import app.util3.CommonUtils;

public final class StartLoading extends BaseLoading {
  public final boolean sending;

  public StartLoading(boolean sending) {
    this.sending = sending;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof StartLoading) {
        StartLoading that = (StartLoading)other;
        // Only another StartLoading with the same flag matches; null and other types are rejected
        // by instanceof.
        if (this.sending == that.sending) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    return Boolean.hashCode(this.sending);
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder();
    boolean value = this.sending;
    StringBuilder prefix = builder.append("StartLoading(sending=");
    String suffix = ")";
    // CommonUtils.appendBoolAndString appends the flag and the closing parenthesis after
    // StartLoading(sending=.
    return CommonUtils.appendBoolAndString(suffix, prefix, value);
  }
}
