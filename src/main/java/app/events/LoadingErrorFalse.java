/*
 * Fixed loading-error variant with maintenance false. All instances are equal to each other.
 */
package app.events;

public final class LoadingErrorFalse extends BaseEquality {
  public final boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof LoadingErrorFalse)) {
        return false;
      }
    }

    return true;
  }

  public final int hashCode() {
    return Boolean.hashCode(false);
  }

  public final String toString() {
    // Same text as LoadingError(false), yet equals never matches a LoadingError.
    return "LoadingError(maintenance=false)";
  }
}
