/*
 * Indexed result with a list of parcelable items and a FlagResult extra, both kept in fields and
 * handed to the base. Parcelling writes the index, the item count, each item through
 * writeParcelable, and then the extra.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

import app.dental.FlagResult;
import app.dental.ParcelCreator;
import app.dental.ReviewItem;

public final class ParcelableBatchResult extends ParcelableSequence {
   public static final Parcelable.Creator<ParcelableBatchResult> CREATOR =
         new ParcelCreator(27);
   public final int index;
   public final List items4;
   public final FlagResult unit;

   public ParcelableBatchResult(int index, List items4, FlagResult unit) {
      // Any List is accepted here, while the sibling results require an ArrayList.
      super(items4, unit);
      this.index = index;
      this.items4 = items4;
      this.unit = unit;
   }

   public List getItems() {
      return this.items4;
   }

   public ReviewItem getExtra() {
      return this.unit;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.index);
      // The count comes before the items so a reader knows how many to read; index 3 with two
      // items gives 3, 2, item, item, extra.
      dest.writeInt(this.items4.size());
      Iterator iterator = this.items4.iterator();

      while (iterator.hasNext()) {
         // Each item must be Parcelable or the cast throws; writeParcelable stores the class name
         // ahead of each item.
         Parcelable item = (Parcelable) iterator.next();
         dest.writeParcelable(item, flags);
      }

      // The extra comes last, so a reader must consume the count and every item before it.
      dest.writeParcelable(unit, flags);
   }

   @Override
   public int describeContents() {
      return 0;
   }
}
