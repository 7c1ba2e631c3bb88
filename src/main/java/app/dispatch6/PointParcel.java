/*
 * Parcelable pair of an int kind and a PointF, written as two numbered fields inside one object
 * block.
 */
package app.dispatch6;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

public final class PointParcel extends ParcelableBase {
   public static final Parcelable.Creator<PointParcel> CREATOR = new ParcelCreator(7);
   public final int kind;
   public final PointF point;

   public PointParcel(int kind, PointF point) {
      this.kind = kind;
      this.point = point;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = ParcelWriter.beginObject(parcel, 20293);
      ParcelWriter.writeHeader(parcel, 1, 4);
      parcel.writeInt(this.kind);
      ParcelWriter.writeParcelable(parcel, 2, this.point, flags);
      // The start position from beginObject is handed to finishObject, so the two calls must pair
      // around all field writes.
      ParcelWriter.finishObject(parcel, start);
   }
}
