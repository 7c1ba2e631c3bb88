package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 28 returns it.
 */
public final class EmptyStateV extends ParcelableGuide {

   public static final EmptyStateV INSTANCE = new EmptyStateV();

   public static final Parcelable.Creator<EmptyStateV> CREATOR = new StateCreator(28);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
