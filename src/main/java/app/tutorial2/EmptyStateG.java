package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 13 returns it.
 */
public final class EmptyStateG extends ParcelableGuide {

   public static final EmptyStateG INSTANCE = new EmptyStateG();

   public static final Parcelable.Creator<EmptyStateG> CREATOR = new StateCreator(13);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
