package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 18 returns it.
 */
public final class EmptyStateL extends ParcelableGuide {

   public static final EmptyStateL INSTANCE = new EmptyStateL();

   public static final Parcelable.Creator<EmptyStateL> CREATOR = new StateCreator(18);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
