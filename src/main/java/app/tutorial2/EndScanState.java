/*
 * Fieldless tutorial step with one shared INSTANCE; every instance equals every other and shares
 * one fixed hash, and parcelling writes a single marker int, with a ParcelCreator built with 1 as
 * its CREATOR.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

public final class EndScanState extends TutorialStepBase {
   public static final EndScanState INSTANCE = new EndScanState();
   public static final Parcelable.Creator<EndScanState> CREATOR =
         new ParcelCreator(1);

   public EndScanState() {
   }

   @Override
   public boolean equals(Object other) {
      // With no fields to compare, equality is by type alone, so a new EndScanState equals
      // INSTANCE.
      if (this == other) {
         return true;
      } else {
         return other instanceof EndScanState;
      }
   }

   @Override
   public int hashCode() {
      return 715937651;
   }

   public String toString() {
      return "EndScan";
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The class holds no data, so only the marker is written.
      dest.writeInt(1);
   }
}
