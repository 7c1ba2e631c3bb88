package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 14 returns it.
 */
public final class EmptyStateH extends ParcelableGuide {

   public static final EmptyStateH INSTANCE = new EmptyStateH();

   public static final Parcelable.Creator<EmptyStateH> CREATOR = new StateCreator(14);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
