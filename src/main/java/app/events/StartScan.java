/*
 * Immutable BaseScan event that carries two flags. Equality, hashing and text use both flags.
 */
package app.events;

public final class StartScan extends BaseScan {
  public final boolean showPreScanWorkflow;
  public final boolean showFirstScanVideo;

  public StartScan(boolean showPreScanWorkflow, boolean showFirstScanVideo) {
    this.showPreScanWorkflow = showPreScanWorkflow;
    this.showFirstScanVideo = showFirstScanVideo;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof StartScan)) {
        return false;
      }

      StartScan that = (StartScan)other;
      // The flags are checked one after another; the first mismatch returns false.
      if (this.showPreScanWorkflow != that.showPreScanWorkflow) {
        return false;
      }

      if (this.showFirstScanVideo != that.showFirstScanVideo) {
        return false;
      }
    }

    return true;
  }

  public final int hashCode() {
    // For example, both flags true give 1231 * 31 + 1231 = 39392, while swapping unequal flags
    // changes the result.
    return Boolean.hashCode(this.showPreScanWorkflow) * 31 + Boolean.hashCode(this.showFirstScanVideo);
  }

  public final String toString() {
    return "StartScan(showPreScanWorkflow=" + this.showPreScanWorkflow + ", showFirstScanVideo=" + this.showFirstScanVideo + ")";
  }
}
