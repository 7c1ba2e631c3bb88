package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 16 returns it.
 */
public final class EmptyStateJ extends ParcelableGuide {

   public static final EmptyStateJ INSTANCE = new EmptyStateJ();

   public static final Parcelable.Creator<EmptyStateJ> CREATOR = new StateCreator(16);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
