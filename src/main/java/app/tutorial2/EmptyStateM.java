package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 19 returns it.
 */
public final class EmptyStateM extends ParcelableGuide {

   public static final EmptyStateM INSTANCE = new EmptyStateM();

   public static final Parcelable.Creator<EmptyStateM> CREATOR = new StateCreator(19);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
