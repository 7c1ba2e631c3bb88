package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo view's camera node (UiHelpers.toViewConfig maps it to its page's view config), kept as
 * one shared INSTANCE; its flag (true: the page shows a text) opens the result page; StateCreator
 * index 17 returns it.
 */
public final class EmptyStateK extends AbstractFlagged {

   public static final EmptyStateK INSTANCE = new EmptyStateK();

   private EmptyStateK() {
      super(true);
   }

   public static final Parcelable.Creator<EmptyStateK> CREATOR = new StateCreator(17);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
