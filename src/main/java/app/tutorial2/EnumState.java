/*
 * Warm-up guide step built around one ScanMode: the base gets a single position of -20, index 0
 * and the same mode as its status. Equality and hash depend only on the mode, and the parcel
 * carries just the mode's enum name.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;

import app.scan.ScanMode;

public final class EnumState extends PositionedGuide {
   public static final Parcelable.Creator<EnumState> CREATOR =
         new StateCreatorB(7);

   public final ScanMode mode;

   public EnumState(ScanMode mode) {
      // The mode is kept both as the base status and in mode, and getStatus returns the latter.
      super(Collections.singletonList(-20.0F),
            0, mode);
      this.mode = mode;
   }

   @Override
   public ScanMode getStatus() {
      return this.mode;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean cmp;
      if (this == other) {
         return true;
      } else if (!(other instanceof EnumState)) {
         return false;
      } else {
         EnumState otherState = (EnumState) other;
         // Enum constants are singletons, so reference comparison is enough here.
         cmp = this.mode == otherState.mode;
         return cmp;
      }
   }

   @Override
   public int hashCode() {
      return this.mode.hashCode();
   }

   @Override
   public String toString() {
      return "Warmup(alignerStatusInFrame=" + this.mode + ")";
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // name() is called on the mode, so a null mode throws NullPointerException here, as it also
      // does in hashCode.
      dest.writeString(this.mode.name());
   }
}
