package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 17 returns it.
 */
public final class EmptyStateK extends ParcelableGuide {

   public static final EmptyStateK INSTANCE = new EmptyStateK();

   public static final Parcelable.Creator<EmptyStateK> CREATOR = new StateCreator(17);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
