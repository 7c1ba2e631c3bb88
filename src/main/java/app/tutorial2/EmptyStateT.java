package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo view's camera node (UiHelpers.toViewConfig maps it to its page's view config), kept as
 * one shared INSTANCE; its flag (false) opens the camera page (PhotoCameraFragment); StateCreator
 * index 26 returns it.
 */
public final class EmptyStateT extends AbstractFlagged {

   public static final EmptyStateT INSTANCE = new EmptyStateT();

   private EmptyStateT() {
      super(false);
   }

   public static final Parcelable.Creator<EmptyStateT> CREATOR = new StateCreator(26);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
