package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo view's camera node (UiHelpers.toViewConfig maps it to its page's view config), kept as
 * one shared INSTANCE; its flag (false) opens the camera page (PhotoCameraFragment); StateCreator
 * index 19 returns it.
 */
public final class EmptyStateM extends AbstractFlagged {

   public static final EmptyStateM INSTANCE = new EmptyStateM();

   private EmptyStateM() {
      super(false);
   }

   public static final Parcelable.Creator<EmptyStateM> CREATOR = new StateCreator(19);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
