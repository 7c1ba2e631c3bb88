package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo view's camera node (UiHelpers.toViewConfig maps it to its page's view config), kept as
 * one shared INSTANCE; its flag (false) opens the camera page (PhotoCameraFragment); StateCreator
 * index 13 returns it.
 */
public final class EmptyStateG extends AbstractFlagged {

   public static final EmptyStateG INSTANCE = new EmptyStateG();

   private EmptyStateG() {
      super(false);
   }

   public static final Parcelable.Creator<EmptyStateG> CREATOR = new StateCreator(13);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
