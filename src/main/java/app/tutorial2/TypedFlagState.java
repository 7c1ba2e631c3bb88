/*
 * Guide state with an enabled flag and an ApplianceType. Passing 1 to ItemsBase makes buildSteps
 * return a single IndexMove for code 1.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class TypedFlagState extends ItemsBase {
   public static final Parcelable.Creator<TypedFlagState> CREATOR = new ParcelCreator(21);
   public final boolean enabled;
   public final ApplianceType kind;

   public TypedFlagState(boolean enabled, ApplianceType kind) {
      super(1);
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
    * Writes int 1 or 0, then the enum name. kind must be non-null, and readers take the int before
    * the string.
    */
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.enabled ? 1 : 0);
      dest.writeString(this.kind.name());
   }
}
