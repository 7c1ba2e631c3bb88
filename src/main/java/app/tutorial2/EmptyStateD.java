package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 10 returns it.
 */
public final class EmptyStateD extends ParcelableGuide {

   public static final EmptyStateD INSTANCE = new EmptyStateD();

   public static final Parcelable.Creator<EmptyStateD> CREATOR = new StateCreator(10);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
