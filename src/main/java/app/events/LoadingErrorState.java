/*
 * Marker timeline entry that carries a maintenance flag. It is compared and hashed by that flag
 * only.
 */
package app.events;

import app.util3.CommonUtils;

public final class LoadingErrorState implements Marker {
  public final boolean maintenance;

  public LoadingErrorState(boolean maintenance) {
    this.maintenance = maintenance;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof LoadingErrorState) {
        LoadingErrorState that = (LoadingErrorState)other;
        // Only another LoadingErrorState with the same flag matches, never a LoadingError.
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
    // Prints the LoadingError(maintenance=...) form, the same as the LoadingError class, even
    // though the two types never compare equal.
    return CommonUtils.appendBoolAndString(suffix, prefix, value);
  }
}
