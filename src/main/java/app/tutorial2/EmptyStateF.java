package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 12 returns it.
 */
public final class EmptyStateF extends ParcelableGuide {

   public static final EmptyStateF INSTANCE = new EmptyStateF();

   public static final Parcelable.Creator<EmptyStateF> CREATOR = new StateCreator(12);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
