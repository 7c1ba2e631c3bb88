package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 11 returns it.
 */
public final class EmptyStateE extends ParcelableGuide {

   public static final EmptyStateE INSTANCE = new EmptyStateE();

   public static final Parcelable.Creator<EmptyStateE> CREATOR = new StateCreator(11);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
