package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo view's camera node (UiHelpers.toViewConfig maps it to its page's view config), kept as
 * one shared INSTANCE; its flag (false) opens the camera page (PhotoCameraFragment); StateCreator
 * index 25 returns it.
 */
public final class EmptyStateS extends AbstractFlagged {

   public static final EmptyStateS INSTANCE = new EmptyStateS();

   private EmptyStateS() {
      super(false);
   }

   public static final Parcelable.Creator<EmptyStateS> CREATOR = new StateCreator(25);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
