package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 7 returns it.
 */
public final class EmptyStateB extends ParcelableGuide {

   public static final EmptyStateB INSTANCE = new EmptyStateB();

   public static final Parcelable.Creator<EmptyStateB> CREATOR = new StateCreator(7);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
