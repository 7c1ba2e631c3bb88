/*
 * Single-boolean guide state. toRoute gives it codes 3 or 2. StateCreator case 1 restores it from
 * the one int written, with nonzero meaning true.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

public final class SimpleFlagStateB extends FlagBaseK {
   public static final Parcelable.Creator<SimpleFlagStateB> CREATOR = new StateCreator(1);
   public final boolean enabled;

   public SimpleFlagStateB(boolean enabled) {
      super(enabled);
      this.enabled = enabled;
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.enabled ? 1 : 0);
   }
}
