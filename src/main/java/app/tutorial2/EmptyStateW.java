package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 29 (any kind past 28) returns it.
 */
public final class EmptyStateW extends ParcelableGuide {

   public static final EmptyStateW INSTANCE = new EmptyStateW();

   public static final Parcelable.Creator<EmptyStateW> CREATOR = new StateCreator(29);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
