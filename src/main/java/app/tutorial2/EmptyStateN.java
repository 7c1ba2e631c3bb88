package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 20 returns it.
 */
public final class EmptyStateN extends ParcelableGuide {

   public static final EmptyStateN INSTANCE = new EmptyStateN();

   public static final Parcelable.Creator<EmptyStateN> CREATOR = new StateCreator(20);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
