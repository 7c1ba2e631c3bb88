/*
 * Indexed result with a list of parcelable items and an OptionalFlagState extra, stored in fields
 * and also passed to the base. The parcel holds the index, the item count, each item written with
 * writeParcelable, and finally the extra.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dental.OptionalFlagState;
import app.dental.ParcelCreator;
import app.dental.ReviewItem;

public final class ParcelableChainResult extends ParcelableSequence {
   public static final Parcelable.Creator<ParcelableChainResult> CREATOR =
         new ParcelCreator(29);
   public final int index;
   public final List items5;
   public final OptionalFlagState unit;

   public ParcelableChainResult(int index, ArrayList items5,
                                OptionalFlagState unit) {
      // The constructor demands an ArrayList, but the field and getItems expose it as a plain
      // List.
      super(items5, unit);
      this.index = index;
      this.items5 = items5;
      this.unit = unit;
   }

   public List getItems() {
      return this.items5;
   }

   public ReviewItem getExtra() {
      return this.unit;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.index);
      // Writing the size first lets a reader loop the right number of times; an empty list gives
      // index, 0, extra.
      dest.writeInt(this.items5.size());
      Iterator iterator = this.items5.iterator();

      while (iterator.hasNext()) {
         // A non-Parcelable item throws ClassCastException here; writeParcelable prefixes each
         // item with its class name.
         Parcelable item = (Parcelable) iterator.next();
         dest.writeParcelable(item, flags);
      }

      // Written after all items, so reading order must follow: index, count, items, extra.
      dest.writeParcelable(unit, flags);
   }

   @Override
   public int describeContents() {
      return 0;
   }
}
