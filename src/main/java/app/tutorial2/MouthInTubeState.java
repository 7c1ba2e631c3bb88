/*
 * Fieldless tutorial step with one shared INSTANCE; all instances compare equal and share one
 * constant hash, and its CREATOR is a ParcelCreator built with 2, while writing puts out one
 * marker int.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

public final class MouthInTubeState extends TutorialStepBase {
   public static final MouthInTubeState INSTANCE = new MouthInTubeState();
   public static final Parcelable.Creator<MouthInTubeState> CREATOR =
         new ParcelCreator(2);

   public MouthInTubeState() {
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Type alone decides equality, so any MouthInTubeState equals INSTANCE.
         return other instanceof MouthInTubeState;
      }
   }

   @Override
   public int hashCode() {
      return 2091999467;
   }

   public String toString() {
      return "MouthInTube";
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Nothing but the marker is written, since the step carries no state.
      dest.writeInt(1);
   }
}
