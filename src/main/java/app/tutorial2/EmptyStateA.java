package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless view-config step kept as one shared INSTANCE; StateCreator index 5 returns it.
 */
public final class EmptyStateA extends ParcelableGuide {

   public static final EmptyStateA INSTANCE = new EmptyStateA();

   public static final Parcelable.Creator<EmptyStateA> CREATOR = new StateCreator(5);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
