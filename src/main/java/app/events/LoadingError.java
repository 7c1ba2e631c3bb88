/*
 * BaseError event that carries a maintenance flag. Equality and hashing use that flag alone.
 */
package app.events;

import app.util3.CommonUtils;

public final class LoadingError extends BaseError {
  public final boolean maintenance;

  public LoadingError(boolean maintenance) {
    this.maintenance = maintenance;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof LoadingError) {
        LoadingError that = (LoadingError)other;
        // instanceof handles null, and matching requires both the same class and the same flag.
        if (this.maintenance == that.maintenance) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    return Boolean.hashCode(this.maintenance);
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder();
    boolean value = this.maintenance;
    StringBuilder prefix = builder.append("LoadingError(maintenance=");
    String suffix = ")";
    // The output reads LoadingError(maintenance=true) or LoadingError(maintenance=false), built by
    // CommonUtils.appendBoolAndString.
    return CommonUtils.appendBoolAndString(suffix, prefix, value);
  }
}
