/*
 * Flag-and-ApplianceType guide state. Its ItemsBase code is 5, so buildSteps always returns one
 * IndexMove built from 5.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class TypedFlagStateB extends ItemsBase {
   public static final Parcelable.Creator<TypedFlagStateB> CREATOR = new ParcelCreator(22);
   public final boolean enabled;
   public final ApplianceType kind;

   public TypedFlagStateB(boolean enabled, ApplianceType kind) {
      super(5);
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
    * The parcel layout is the enabled flag as 1 or 0 followed by kind.name(). A null kind throws
    * NullPointerException here.
    */
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.enabled ? 1 : 0);
      dest.writeString(this.kind.name());
   }
}
