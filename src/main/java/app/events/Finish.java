/*
 * ApiResolver event that carries one success flag. Equality and hashing depend only on that flag.
 */
package app.events;

import app.util3.CommonUtils;

public final class Finish extends ApiResolver {
  public final boolean success;

  public Finish(boolean success) {
    this.success = success;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      // instanceof also rejects null, so equals(null) returns false.
      if (other instanceof Finish) {
        Finish that = (Finish)other;
        if (this.success == that.success) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    return Boolean.hashCode(this.success);
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder();
    boolean value = this.success;
    StringBuilder prefix = builder.append("Finish(success=");
    String suffix = ")";
    // CommonUtils.appendBoolAndString receives the suffix, the prefix builder and the flag, in
    // that argument order.
    return CommonUtils.appendBoolAndString(suffix, prefix, value);
  }
}
