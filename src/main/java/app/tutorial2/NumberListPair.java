/*
 * Guide state holding two lists of numbers that are parcelled as ints. The first list is written
 * unconditionally; the second may be null, and a presence marker before it records which case
 * applies.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

public final class NumberListPair extends ParcelableGuide {
   public static final Parcelable.Creator<NumberListPair> CREATOR =
         new StateCreator(6);

   public final List firstList;
   public final List secondList;

   public NumberListPair(List firstList, List secondList) {
      super();
      this.firstList = firstList;
      this.secondList = secondList;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Layout: first size, first elements, then 0 if the second list is null, otherwise 1, its
      // size and its elements; for example [1, 2] and null give 2, 1, 2, 0.
      dest.writeInt(firstList.size());
      Iterator firstIterator = firstList.iterator();

      while (firstIterator.hasNext()) {
         // Each element must be a Number or the cast throws ClassCastException; intValue
         // truncates, so 2.7 is written as 2.
         Number number = (Number) firstIterator.next();
         dest.writeInt(number.intValue());
      }

      // The marker lets a reader tell a null second list apart from an empty one, which is written
      // as 1, 0.
      if (secondList == null) {
         dest.writeInt(0);
      } else {
         dest.writeInt(1);
         dest.writeInt(secondList.size());
         Iterator secondIterator = secondList.iterator();

         while (secondIterator.hasNext()) {
            Number number = (Number) secondIterator.next();
            dest.writeInt(number.intValue());
         }
      }

   }
}
