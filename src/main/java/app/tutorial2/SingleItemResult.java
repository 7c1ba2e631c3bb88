/*
 * Result for a single payload item with an index; the base gets a one-element list and a fixed
 * CalneRixState value. Parcelling writes the index, then the item through writeParcelable.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;

import app.dental.ParcelCreator;
import app.dental.CalneRixState;

public final class SingleItemResult extends BaseResult {
   public static final Parcelable.Creator<SingleItemResult> CREATOR =
         new ParcelCreator(28);

   public final int index;
   public final PayloadWrapperBase item;

   public SingleItemResult(int index, PayloadWrapperBase item) {
      // The base always receives a one-element list holding the item and the calneRix state.
      super(Collections.singletonList(item), CalneRixState.calneRix);
      this.index = index;
      this.item = item;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.index);
      // The base's fixed extra is left out of the parcel; only the index and the item are written.
      dest.writeParcelable(this.item, flags);
   }

   @Override
   public int describeContents() {
      return 0;
   }
}
