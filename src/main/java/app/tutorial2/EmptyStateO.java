package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 21 returns it.
 */
public final class EmptyStateO extends ParcelableGuide {

   public static final EmptyStateO INSTANCE = new EmptyStateO();

   public static final Parcelable.Creator<EmptyStateO> CREATOR = new StateCreator(21);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
