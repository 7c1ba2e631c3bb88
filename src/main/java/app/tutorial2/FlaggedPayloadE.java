/*
 * Scan-motion guide step storing an enabled flag and an ApplianceType, both returned unchanged by
 * isFlagged and getScanType.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class FlaggedPayloadE extends ScanMotionGuide {
   public static final Parcelable.Creator<FlaggedPayloadE> CREATOR = new ParcelCreator(29);
   public final boolean enabled;
   public final ApplianceType kind;

   public FlaggedPayloadE(boolean enabled, ApplianceType kind) {
      this.enabled = enabled;
      this.kind = kind;
   }

   @Override
   public final boolean isFlagged() {
      return this.enabled;
   }

   @Override
   public final ApplianceType getScanType() {
      return this.kind;
   }

   public int describeContents() {
      return 0;
   }

   /**
    * The parcel holds an int, 1 for enabled and 0 otherwise, followed by the enum constant name.
    * kind must be non-null, and order matters for reading.
    */
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.enabled ? 1 : 0);
      dest.writeString(this.kind.name());
   }
}
