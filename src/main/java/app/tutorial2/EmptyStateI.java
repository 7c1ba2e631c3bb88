package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 15 returns it.
 */
public final class EmptyStateI extends ParcelableGuide {

   public static final EmptyStateI INSTANCE = new EmptyStateI();

   public static final Parcelable.Creator<EmptyStateI> CREATOR = new StateCreator(15);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
