/*
 * Immutable pair of advanced-setting flags with a derived anyEnabled flag. Equality and hashing
 * use only the two stored flags.
 */
package app.events;

public final class AdvancedSection {
  public final boolean forcePhoto;
  public final boolean mfa;
  /**
   * Set once in the constructor; true when at least one of the two flags is true.
   */
  public final boolean anyEnabled;

  public AdvancedSection(boolean forcePhoto, boolean mfa) {
    this.forcePhoto = forcePhoto;
    this.mfa = mfa;
    this.anyEnabled = this.forcePhoto || this.mfa;
  }

  /**
   * anyEnabled is left out of the comparison because it always follows from forcePhoto and mfa.
   */
  public final boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof AdvancedSection)) {
        return false;
      }

      AdvancedSection that = (AdvancedSection)other;
      if (this.forcePhoto != that.forcePhoto) {
        return false;
      }

      if (this.mfa != that.mfa) {
        return false;
      }
    }

    return true;
  }

  public final int hashCode() {
    // For example, forcePhoto true and mfa false give 1231 * 31 + 1237 = 39398.
    return Boolean.hashCode(this.forcePhoto) * 31 + Boolean.hashCode(this.mfa);
  }

  public final String toString() {
    return "AdvancedSection(forcePhoto=" + this.forcePhoto + ", mfa=" + this.mfa + ")";
  }
}
