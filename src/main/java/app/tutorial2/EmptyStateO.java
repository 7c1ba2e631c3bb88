package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo view's camera node (UiHelpers.toViewConfig maps it to its page's view config), kept as
 * one shared INSTANCE; its flag (false) opens the camera page (PhotoCameraFragment); StateCreator
 * index 21 returns it.
 */
public final class EmptyStateO extends AbstractFlagged {

   public static final EmptyStateO INSTANCE = new EmptyStateO();

   private EmptyStateO() {
      super(false);
   }

   public static final Parcelable.Creator<EmptyStateO> CREATOR = new StateCreator(21);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
