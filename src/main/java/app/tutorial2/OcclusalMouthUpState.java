/*
 * Fieldless tutorial step with one shared INSTANCE; all instances are equal and hash to one
 * constant, and its CREATOR is a ParcelCreator built with 4, while writing emits a single marker
 * int.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

public final class OcclusalMouthUpState extends TutorialStepBase {
   public static final OcclusalMouthUpState INSTANCE =
         new OcclusalMouthUpState();
   public static final Parcelable.Creator<OcclusalMouthUpState> CREATOR =
         new ParcelCreator(4);

   public OcclusalMouthUpState() {
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Equality tests only the type, so a freshly built OcclusalMouthUpState equals INSTANCE.
         return other instanceof OcclusalMouthUpState;
      }
   }

   @Override
   public int hashCode() {
      return -652711081;
   }

   public String toString() {
      return "OcclusalMouthUp";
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
