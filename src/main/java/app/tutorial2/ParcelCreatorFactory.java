package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import scene.cue.SceneConfig;

/**
 * Parcelable.Creator picked by index: 1 creates SceneConfig. The merged creator's other indexes
 * are in DetachedParcelCreatorFactory.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
   public final int type;

   public ParcelCreatorFactory(int i) {
      this.type = i;
   }

   @Override
   public final Object[] newArray(int i) {
      switch (this.type) {
         case 1:
            return new SceneConfig[i];
         default:
            throw new IllegalArgumentException("No parcel creator of index " + this.type);
      }
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch (this.type) {
         case 1:
            // Java evaluates arguments left to right, so the scene is read before the boolean
            // int.
            return new SceneConfig((Guidance) parcel.readParcelable(SceneConfig.class.getClassLoader()),
                  parcel.readInt() != 0);
         default:
            throw new IllegalArgumentException("No parcel creator of index " + this.type);
      }
   }
}
