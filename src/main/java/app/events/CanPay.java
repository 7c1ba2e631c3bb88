/*
 * Immutable BasePay event that carries one canPay flag. Equality and hashing depend on that flag
 * alone.
 */
package app.events;

import app.util3.CommonUtils;

public final class CanPay extends BasePay {
  public final boolean canPay;

  public CanPay(boolean canPay) {
    this.canPay = canPay;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      // instanceof also rejects null, so equals(null) returns false instead of throwing.
      if (other instanceof CanPay) {
        CanPay that = (CanPay)other;
        if (this.canPay == that.canPay) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    return Boolean.hashCode(this.canPay);
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder();
    boolean value = this.canPay;
    StringBuilder prefix = builder.append("CanPay(canPay=");
    String suffix = ")";
    // Passes the prefix builder, the flag and the closing parenthesis to
    // CommonUtils.appendBoolAndString, which produces the final text.
    return CommonUtils.appendBoolAndString(suffix, prefix, value);
  }
}
