/*
 * Fieldless tutorial step with one shared INSTANCE; all instances are equal and hash to one
 * constant, and its CREATOR is a ParcelCreator built with 3, while writing emits a single marker
 * int.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

public final class OcclusalMouthDownState extends TutorialStepBase {
   public static final OcclusalMouthDownState INSTANCE =
         new OcclusalMouthDownState();
   public static final Parcelable.Creator<OcclusalMouthDownState> CREATOR =
         new ParcelCreator(3);

   public OcclusalMouthDownState() {
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Equality tests only the type, so a freshly built OcclusalMouthDownState equals
         // INSTANCE.
         return other instanceof OcclusalMouthDownState;
      }
   }

   @Override
   public int hashCode() {
      return -190627234;
   }

   public String toString() {
      return "OcclusalMouthDown";
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Only a marker goes into the parcel because there are no fields.
      dest.writeInt(1);
   }
}
