package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 8 returns it.
 */
public final class EmptyStateC extends ParcelableGuide {

   public static final EmptyStateC INSTANCE = new EmptyStateC();

   public static final Parcelable.Creator<EmptyStateC> CREATOR = new StateCreator(8);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
