/*
 * Indexed result with a list of parcelable items and a NullableValue extra, held in fields and
 * forwarded to the base. Its parcel is the index, the item count, every item via writeParcelable,
 * then the extra.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dental.NullableValue;
import app.dental.ParcelCreator;
import app.dental.ReviewItem;

public final class ParcelableListResult extends ParcelableSequence {
   public static final Parcelable.Creator<ParcelableListResult> CREATOR =
         new ParcelCreator(25);

   public final int index;
   public final List items2;
   public final NullableValue unit;

   public ParcelableListResult(int index, ArrayList items2, NullableValue unit) {
      // The same list and extra go to the base, so the base and these fields see the same objects.
      super(items2, unit);
      this.index = index;
      this.items2 = items2;
      this.unit = unit;
   }

   public List getItems() {
      return this.items2;
   }

   public ReviewItem getExtra() {
      return this.unit;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.index);
      // The count precedes the items; for index 1 and one item the order is 1, 1, item, extra.
      dest.writeInt(this.items2.size());
      Iterator iterator = this.items2.iterator();

      while (iterator.hasNext()) {
         // Items that are not Parcelable make the cast throw; writeParcelable puts each item's
         // class name before its data.
         Parcelable item = (Parcelable) iterator.next();
         dest.writeParcelable(item, flags);
      }

      // The extra follows the items, so a reader must take the count and items first.
      dest.writeParcelable(unit, flags);
   }

   @Override
   public int describeContents() {
      return 0;
   }
}
