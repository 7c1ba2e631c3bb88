/*
 * Parcelable guide state with one boolean, stored both in FlagBaseK and locally. StateCreator case
 * 0 reads back the single int written here, with nonzero meaning enabled.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

public final class SimpleFlagStateA extends FlagBaseK {
   public static final Parcelable.Creator<SimpleFlagStateA> CREATOR = new StateCreator(0);
   public final boolean enabled;

   public SimpleFlagStateA(boolean enabled) {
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
