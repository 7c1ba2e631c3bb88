package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 25 returns it.
 */
public final class EmptyStateS extends ParcelableGuide {

   public static final EmptyStateS INSTANCE = new EmptyStateS();

   public static final Parcelable.Creator<EmptyStateS> CREATOR = new StateCreator(25);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
