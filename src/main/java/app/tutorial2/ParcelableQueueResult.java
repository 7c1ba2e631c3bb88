/*
 * Indexed result with a list of parcelable items and a BooleanValue extra, held in fields and also
 * given to the base. Parcelling emits the index, the item count, each item through
 * writeParcelable, and the extra last.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dental.BooleanValue;
import app.dental.ParcelCreator;
import app.dental.ReviewItem;

public final class ParcelableQueueResult extends ParcelableSequence {
   public static final Parcelable.Creator<ParcelableQueueResult> CREATOR =
         new ParcelCreator(26);
   public final int index;
   public final List items3;
   public final BooleanValue unit;

   public ParcelableQueueResult(int index, ArrayList items3, BooleanValue unit) {
      // Both the list and the extra go to the base as the same objects that the fields keep.
      super(items3, unit);
      this.index = index;
      this.items3 = items3;
      this.unit = unit;
   }

   public List getItems() {
      return this.items3;
   }

   public ReviewItem getExtra() {
      return this.unit;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.index);
      // The size goes before the items; index 0 with three items writes 0, 3, three items, extra.
      dest.writeInt(this.items3.size());
      Iterator iterator = this.items3.iterator();

      while (iterator.hasNext()) {
         // Each item is cast to Parcelable, which throws for any other type; writeParcelable
         // stores its class name first.
         Parcelable item = (Parcelable) iterator.next();
         dest.writeParcelable(item, flags);
      }

      // Last in the parcel, after the count and all items.
      dest.writeParcelable(unit, flags);
   }

   @Override
   public int describeContents() {
      return 0;
   }
}
