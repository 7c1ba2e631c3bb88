package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 27 returns it.
 */
public final class EmptyStateU extends ParcelableGuide {

   public static final EmptyStateU INSTANCE = new EmptyStateU();

   public static final Parcelable.Creator<EmptyStateU> CREATOR = new StateCreator(27);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
