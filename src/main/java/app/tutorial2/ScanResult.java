/*
 * Parcelable scan result carrying an int code, a list of Parcelable items and an
 * OptionalFlagState. It is written as the code, the count, the items and then the state, and
 * ParcelCreator index 0 reads that order back.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.OptionalFlagState;
import app.dental.ReviewItem;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

public final class ScanResult extends BaseResult {
   public static final Parcelable.Creator<ScanResult> CREATOR = new ParcelCreator(0);
   public final List itemList;
   public final OptionalFlagState flagState;
   public final int code;

   /**
    * Takes an AbstractList, so the ArrayList built by ParcelCreator fits. The same list and state
    * are also handed to BaseResult.
    */
   public ScanResult(int i, AbstractList items, OptionalFlagState flagState) {
      super(items, flagState);
      this.code = i;
      this.itemList = items;
      this.flagState = flagState;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final List getItems() {
      return this.itemList;
   }

   @Override
   public final ReviewItem getExtra() {
      return this.flagState;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int i) {
      parcel.writeInt(this.code);
      List list = this.itemList;
      parcel.writeInt(list.size());
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         // Each item is cast to Parcelable, so a non-Parcelable element throws ClassCastException
         // here.
         parcel.writeParcelable((Parcelable)iterator.next(), i);
      }

      parcel.writeParcelable(this.flagState, i);
   }
}
