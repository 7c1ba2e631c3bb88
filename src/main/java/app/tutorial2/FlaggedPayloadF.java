/*
 * Scan-motion guide step with a flag and an ApplianceType. StateCreatorB kind 0 rebuilds it by
 * reading the int flag, nonzero meaning true, then calling ApplianceType.valueOf on the name.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class FlaggedPayloadF extends ScanMotionGuide {
   public static final Parcelable.Creator<FlaggedPayloadF> CREATOR = new StateCreatorB(0);
   public final boolean enabled;
   public final ApplianceType kind;

   public FlaggedPayloadF(boolean enabled, ApplianceType kind) {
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
    * This order must match StateCreatorB case 0: int flag first, then the enum name. kind must be
    * non-null.
    */
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.enabled ? 1 : 0);
      dest.writeString(this.kind.name());
   }
}
