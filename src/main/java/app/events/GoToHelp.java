/*
 * BaseSetting event that carries a forDoctor flag. Two instances are equal exactly when their
 * flags match.
 */
package app.events;

import app.util3.CommonUtils;

public final class GoToHelp extends BaseSetting {
  public final boolean forDoctor;

  public GoToHelp(boolean forDoctor) {
    this.forDoctor = forDoctor;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof GoToHelp) {
        GoToHelp that = (GoToHelp)other;
        // The only field is compared here, so Boolean.hashCode(forDoctor) stays consistent with
        // equals.
        if (this.forDoctor == that.forDoctor) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    return Boolean.hashCode(this.forDoctor);
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder();
    boolean value = this.forDoctor;
    StringBuilder prefix = builder.append("GoToHelp(forDoctor=");
    String suffix = ")";
    // Text takes the form GoToHelp(forDoctor=...) and is assembled by
    // CommonUtils.appendBoolAndString.
    return CommonUtils.appendBoolAndString(suffix, prefix, value);
  }
}
