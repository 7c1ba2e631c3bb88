/*
 * Indexed Parcelable.Creator for SceneConfig and the scan pause states. Both methods switch on the
 * same stored index, and both throw IllegalArgumentException for any index they do not handle.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.milestone.TransferEvent;
import app.pause.ScanStateA;
import app.pause.ScanStateB;
import app.pause.ScanStateC;
import app.pause.ScanStateD;
import app.pause.ScanStateE;
import app.pause.ScanStateF;
import app.scan.ScanMode;
import scene.cue.SceneConfig;

/**
 * Parcelable.Creator picked by index: 1 creates SceneConfig, 16 to 21 the scan pause menu's
 * states (app.pause.ScanStateA to F, moved from DetachedParcelCreatorFactory). The merged
 * creator's other indexes are in DetachedParcelCreatorFactory.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
   public final int type;

   public ParcelCreatorFactory(int i) {
      this.type = i;
   }

   /**
    * Builds a typed array of length i; for example, index 19 yields ScanStateD[i].
    */
   @Override
   public final Object[] newArray(int i) {
      switch (this.type) {
         case 1:
            return new SceneConfig[i];
         case 16:
            return new ScanStateA[i];
         case 17:
            return new ScanStateB[i];
         case 18:
            return new ScanStateC[i];
         case 19:
            return new ScanStateD[i];
         case 20:
            return new ScanStateE[i];
         case 21:
            return new ScanStateF[i];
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
         // Reads, in argument order: a presence int, then a ScanMode name only when that int is
         // non-zero (0 gives null), then a flag, a TransferEvent name and two more flags. For
         // example, leading ints 0 and 1 give a null mode and a true first flag, with no mode
         // string consumed.
         case 16:
            return new ScanStateA(parcel.readInt() == 0 ? null : ScanMode.valueOf(parcel.readString()),
                  parcel.readInt() != 0, TransferEvent.valueOf(parcel.readString()), parcel.readInt() != 0,
                  parcel.readInt() != 0);
         case 17:
            // The marker int is consumed and discarded to keep the parcel position aligned, and
            // the shared instance is returned.
            parcel.readInt();
            return ScanStateB.INSTANCE;
         case 18:
            parcel.readInt();
            return ScanStateC.INSTANCE;
         case 19:
            // Reads a single flag int, where non-zero means true.
            return new ScanStateD(parcel.readInt() != 0);
         case 20:
            parcel.readInt();
            return ScanStateE.INSTANCE;
         case 21:
            parcel.readInt();
            return ScanStateF.INSTANCE;
         default:
            throw new IllegalArgumentException("No parcel creator of index " + this.type);
      }
   }
}
