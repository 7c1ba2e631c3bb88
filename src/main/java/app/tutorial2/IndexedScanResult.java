/*
 * Result holding an index and a ResolvedPosition: the base receives a new empty list plus the
 * position, and getExtra returns that same position. Parcelling writes the index, then the
 * position's fields.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.dental.ParcelCreator;
import app.dental.ResolvedPosition;
import app.dental.ReviewItem;

public final class IndexedScanResult extends BaseResult {
   public static final Parcelable.Creator<IndexedScanResult> CREATOR =
         new ParcelCreator(24);

   public final int index;
   public final ResolvedPosition unit;

   public IndexedScanResult(int index, ResolvedPosition unit) {
      super(new ArrayList(), unit);
      this.index = index;
      this.unit = unit;
   }

   public ReviewItem getExtra() {
      return this.unit;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.index);
      // The position writes its own fields inline instead of going through writeParcelable, so no
      // class name precedes them and a reader must already know the type.
      this.unit.writeToParcel(dest, flags);
   }

   public int describeContents() {
      return 0;
   }
}
