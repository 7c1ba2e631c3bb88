package app.creator;

import android.os.Parcel;
import android.os.Parcelable;

import annotation.TextShape;

/**
 * Creator shared by several Parcelable types; the index each CREATOR passes picks the type.
 * Index 23 rebuilds an annotation TextShape in the order TextShape.writeToParcel writes it.
 */
public final class CreatorFactory implements Parcelable.Creator {
   public final int index;

   public CreatorFactory(int index) {
      this.index = index;
   }

   @Override
   public Object createFromParcel(Parcel in) {
      switch (this.index) {
         case 23: {
            TextShape shape = new TextShape(in.readFloat(), in.readFloat(), in.readInt(),
                  in.readString(), in.readInt(), in.readFloat());
            shape.moveCount = in.readInt();
            shape.open = in.readByte() != 0;
            shape.finished = in.readByte() != 0;
            return shape;
         }
         default:
            throw new IllegalArgumentException("No Parcelable type for index " + this.index);
      }
   }

   @Override
   public Object[] newArray(int size) {
      switch (this.index) {
         case 23:
            return new TextShape[size];
         default:
            throw new IllegalArgumentException("No Parcelable type for index " + this.index);
      }
   }
}
