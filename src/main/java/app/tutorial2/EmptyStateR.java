package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 24 returns it.
 */
public final class EmptyStateR extends ParcelableGuide {

   public static final EmptyStateR INSTANCE = new EmptyStateR();

   public static final Parcelable.Creator<EmptyStateR> CREATOR = new StateCreator(24);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
