/*
 * A DownloadState that carries an integer progress value. equals and hashCode depend only on
 * progress, so two instances with the same progress are interchangeable as keys. toString formats
 * the progress with Checks.percentToString.
 */
package app.storage;

import app.events.DownloadState;
import app.format.StatementBindingHelper;
import app.util3.Checks;

public final class DownloadingProgress extends DownloadState {
   public final int progress;

   public DownloadingProgress(int progress) {
      this.progress = progress;
   }

   @Override
   public final boolean equals(Object other) {
      // Returns true immediately for the same reference; otherwise it requires a
      // DownloadingProgress with an equal progress.
      if (this != other) {
         if (other instanceof DownloadingProgress) {
            if (this.progress == ((DownloadingProgress)other).progress) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.progress);
   }

   @Override
   public final String toString() {
      // For example, toString yields "Downloading(progress=" followed by the percentToString text
      // and ")".
      return StatementBindingHelper.concat("Downloading(progress=", Checks.percentToString(this.progress), ")");
   }
}
