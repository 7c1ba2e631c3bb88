/*
 * BasePay event that carries a double amount. It is compared and hashed by that amount.
 */
package app.events;

public final class Pay extends BasePay {
  public final double amount;

  public Pay(double amount) {
    this.amount = amount;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof Pay) {
        Pay that = (Pay)other;
        // Double.compare treats NaN as equal to NaN and keeps 0.0 apart from -0.0, which matches
        // Double.hashCode.
        if (Double.compare(this.amount, that.amount) == 0) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    return Double.hashCode(this.amount);
  }

  public final String toString() {
    return "Pay(amount=" + this.amount + ")";
  }
}
