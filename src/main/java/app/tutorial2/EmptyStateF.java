package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo view's camera node (UiHelpers.toViewConfig maps it to its page's view config), kept as
 * one shared INSTANCE; its flag (true: the page shows a text) opens the result page; StateCreator
 * index 12 returns it.
 */
public final class EmptyStateF extends AbstractFlagged {

   public static final EmptyStateF INSTANCE = new EmptyStateF();

   private EmptyStateF() {
      super(true);
   }

   public static final Parcelable.Creator<EmptyStateF> CREATOR = new StateCreator(12);

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The marker int that StateCreator skips.
      parcel.writeInt(1);
   }
}
