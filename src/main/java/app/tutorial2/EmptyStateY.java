package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo view's camera node (UiHelpers.toViewConfig maps it to its page's view config), kept as
 * one shared INSTANCE; its flag (false) opens the camera page (PhotoCameraFragment); UiHelpers maps it to EmptyConfig, as it
 * does EmptyStateA. No StateCreator index returns it, so it carries a creator of its own that
 * skips the marker int and returns INSTANCE.
 */
public final class EmptyStateY extends AbstractFlagged {

   public static final EmptyStateY INSTANCE = new EmptyStateY();

   private EmptyStateY() {
      super(false);
   }

   public static final Parcelable.Creator<EmptyStateY> CREATOR = new Parcelable.Creator<EmptyStateY>() {
      @Override
      public EmptyStateY createFromParcel(Parcel parcel) {
         parcel.readInt();
         return INSTANCE;
      }

      @Override
      public EmptyStateY[] newArray(int size) {
         return new EmptyStateY[size];
      }
   };

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that the creator skips.
      parcel.writeInt(1);
   }
}
