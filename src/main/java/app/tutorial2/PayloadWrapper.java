/*
 * Composite state wrapping one Scan. writeToParcel delegates entirely to the Scan, and
 * StateCreatorB's default case rebuilds the wrapper through Scan.CREATOR, so no extra fields may
 * be written here.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.Scan;

public final class PayloadWrapper extends PayloadWrapperBase {
   public static final Parcelable.Creator<PayloadWrapper> CREATOR = new StateCreatorB(29);
   public final Scan payload;

   public PayloadWrapper(Scan payload) {
      this.payload = payload;
   }

   @Override
   public final Scan getPayload() {
      return this.payload;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      this.payload.writeToParcel(dest, flags);
   }
}
