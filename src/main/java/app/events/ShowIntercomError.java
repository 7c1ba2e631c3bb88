/*
 * BaseIntercom event that carries an isCandidDso flag. Equality and hashing depend only on that
 * flag.
 */
package app.events;

import app.util3.CommonUtils;

public final class ShowIntercomError extends BaseIntercom {
  public final boolean isCandidDso;

  public ShowIntercomError(boolean isCandidDso) {
    this.isCandidDso = isCandidDso;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ShowIntercomError) {
        ShowIntercomError that = (ShowIntercomError)other;
        // instanceof also rejects null, so equals(null) returns false.
        if (this.isCandidDso == that.isCandidDso) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    return Boolean.hashCode(this.isCandidDso);
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder();
    boolean value = this.isCandidDso;
    StringBuilder prefix = builder.append("ShowIntercomError(isCandidDso=");
    String suffix = ")";
    // CommonUtils.appendBoolAndString completes the ShowIntercomError(isCandidDso=...) text from
    // the builder, the flag and the suffix.
    return CommonUtils.appendBoolAndString(suffix, prefix, value);
  }
}
