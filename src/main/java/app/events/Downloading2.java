/*
 * BaseProgress event that holds an int progress value. It is compared and hashed by that value
 * alone.
 */
package app.events;

import app.format.StatementBindingHelper;
import app.util3.BaseProgress;
import app.util3.Checks;

public final class Downloading2 extends BaseProgress {
  public final int progress;

  public Downloading2(int progress) {
    this.progress = progress;
  }

  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof Downloading2) {
        Downloading2 that = (Downloading2)other;
        // Plain int comparison, which matches the Integer.hashCode used below.
        if (this.progress == that.progress) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public final int hashCode() {
    return Integer.hashCode(this.progress);
  }

  public final String toString() {
    // The label reads Downloading without the 2, and Checks.percentToString formats the number
    // between the two literals.
    return StatementBindingHelper.concat("Downloading(progress=", Checks.percentToString(this.progress), ")");
  }
}
