package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 23 returns it.
 */
public final class EmptyStateQ extends ParcelableGuide {

   public static final EmptyStateQ INSTANCE = new EmptyStateQ();

   public static final Parcelable.Creator<EmptyStateQ> CREATOR = new StateCreator(23);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
