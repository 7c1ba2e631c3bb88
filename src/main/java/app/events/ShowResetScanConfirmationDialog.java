/*
 * BaseDialog event that carries one boolean, newForcePhotoValue. Equality, hashing and text all
 * depend on that boolean alone.
 */
package app.events;

import app.util3.CommonUtils;

public final class ShowResetScanConfirmationDialog extends BaseDialog {
  /**
   * The only state of this event; any two instances holding the same value compare equal.
   */
  public final boolean newForcePhotoValue;

  public ShowResetScanConfirmationDialog(boolean newForcePhotoValue) {
    this.newForcePhotoValue = newForcePhotoValue;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ShowResetScanConfirmationDialog) {
        ShowResetScanConfirmationDialog that = (ShowResetScanConfirmationDialog)other;
        // instanceof rejects null and other types before the flags are compared.
        if (this.newForcePhotoValue == that.newForcePhotoValue) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    return Boolean.hashCode(this.newForcePhotoValue);
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder();
    boolean value = this.newForcePhotoValue;
    StringBuilder prefix = builder.append("ShowResetScanConfirmationDialog(newForcePhotoValue=");
    String suffix = ")";
    // Produces ShowResetScanConfirmationDialog(newForcePhotoValue=...) via
    // CommonUtils.appendBoolAndString with the builder, the flag and the suffix.
    return CommonUtils.appendBoolAndString(suffix, prefix, value);
  }
}
