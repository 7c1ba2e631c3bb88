package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 22 returns it.
 */
public final class EmptyStateP extends ParcelableGuide {

   public static final EmptyStateP INSTANCE = new EmptyStateP();

   public static final Parcelable.Creator<EmptyStateP> CREATOR = new StateCreator(22);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
