/*
 * Immutable pairing of a HealthService product with a forGuardian flag. It has value-style equals,
 * hashCode and toString.
 */
package app.events;

import app.model.HealthService;
import app.util3.CommonUtils;

public final class UpfrontProductDisplay {
  public final HealthService upfrontProduct;
  public final boolean forGuardian;

  public UpfrontProductDisplay(HealthService upfrontProduct, boolean forGuardian) {
    this.upfrontProduct = upfrontProduct;
    this.forGuardian = forGuardian;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof UpfrontProductDisplay) {
        UpfrontProductDisplay that = (UpfrontProductDisplay)other;
        // upfrontProduct is compared with ==, so two displays match only when they hold the very
        // same HealthService object.
        if (this.upfrontProduct == that.upfrontProduct && this.forGuardian == that.forGuardian) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    // Throws NullPointerException when upfrontProduct is null, while equals and toString accept
    // null.
    return this.upfrontProduct.hashCode() * 31 + Boolean.hashCode(this.forGuardian);
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder();
    HealthService product = this.upfrontProduct;
    boolean guardian = this.forGuardian;
    // The product is appended through its own string form, and a null product prints as null.
    StringBuilder prefix = builder.append("UpfrontProductDisplay(upfrontProduct=").append(product).append(", forGuardian=");
    String suffix = ")";
    return CommonUtils.appendBoolAndString(suffix, prefix, guardian);
  }
}
