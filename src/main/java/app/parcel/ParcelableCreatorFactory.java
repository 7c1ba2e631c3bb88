package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import annotation.AnnotationState;
import annotation.MatrixSavedState;

/**
 * Class-loader creator shared by several saved states; the index each CREATOR passes picks the
 * type. Index 8 reads the annotation editor's AnnotationState, index 9 the zoom view's
 * MatrixSavedState.
 */
public final class ParcelableCreatorFactory implements Parcelable.ClassLoaderCreator {
   public final int index;

   public ParcelableCreatorFactory(int index) {
      this.index = index;
   }

   @Override
   public Object createFromParcel(Parcel in, ClassLoader loader) {
      switch (this.index) {
         case 8:
            return new AnnotationState(in, loader);
         case 9:
            return new MatrixSavedState(in, loader);
         default:
            throw new IllegalArgumentException("No Parcelable type for index " + this.index);
      }
   }

   @Override
   public Object createFromParcel(Parcel in) {
      return createFromParcel(in, null);
   }

   @Override
   public Object[] newArray(int size) {
      switch (this.index) {
         case 8:
            return new AnnotationState[size];
         case 9:
            return new MatrixSavedState[size];
         default:
            throw new IllegalArgumentException("No Parcelable type for index " + this.index);
      }
   }
}
