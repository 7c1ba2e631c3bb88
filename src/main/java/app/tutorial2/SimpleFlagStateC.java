/*
 * Parcelable guide state with one boolean. FlagBaseK.toRoute treats this type specially, yielding
 * codes 5 or 8. StateCreator case 2 reads back its single int.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

public final class SimpleFlagStateC extends FlagBaseK {
   public static final Parcelable.Creator<SimpleFlagStateC> CREATOR = new StateCreator(2);
   public final boolean enabled;

   public SimpleFlagStateC(boolean enabled) {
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
