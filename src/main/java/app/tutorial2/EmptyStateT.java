package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 26 returns it.
 */
public final class EmptyStateT extends ParcelableGuide {

   public static final EmptyStateT INSTANCE = new EmptyStateT();

   public static final Parcelable.Creator<EmptyStateT> CREATOR = new StateCreator(26);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
