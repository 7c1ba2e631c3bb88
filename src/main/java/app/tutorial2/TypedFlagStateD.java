/*
 * Guide state with a flag and an ApplianceType. super(3) fixes its buildSteps result to a single
 * IndexMove carrying code 3.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class TypedFlagStateD extends ItemsBase {
   public static final Parcelable.Creator<TypedFlagStateD> CREATOR = new ParcelCreator(24);
   public final boolean enabled;
   public final ApplianceType kind;

   public TypedFlagStateD(boolean enabled, ApplianceType kind) {
      super(3);
      this.enabled = enabled;
      this.kind = kind;
   }

   @Override
   public final boolean isFlagged() {
      return this.enabled;
   }

   public int describeContents() {
      return 0;
   }

   /**
    * Writes the flag as int 1 or 0, then kind.name(). A null kind fails here, and readers must
    * follow the same order.
    */
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.enabled ? 1 : 0);
      dest.writeString(this.kind.name());
   }
}
