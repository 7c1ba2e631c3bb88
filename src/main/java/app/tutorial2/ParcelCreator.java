/*
 * One Parcelable.Creator serves many tutorial types, chosen by the index each class passes when it
 * builds its CREATOR. newArray and createFromParcel switch on the same index, so an index must
 * name the same type in both. Indexes 1 to 15 are singletons that consume one marker int and
 * return their shared INSTANCE. Indexes 16 to 19 rebuild from a single flag or a single
 * ApplianceType name, and 20 and up read a flag followed by a type name.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;
import app.dental.OptionalFlagState;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
   /**
    * Fixed for each creator instance; for example, PutAligner builds ParcelCreator(7), so 7
    * selects PutAligner in both methods.
    */
   public final int type;

   public ParcelCreator(int i) {
      this.type = i;
   }

   /**
    * Allocates a typed array of the requested length for the index's class; a negative length
    * throws from the array allocation itself.
    */
   @Override
   public final Object[] newArray(int i) {
      switch (this.type) {
         case 0:
            return new ScanResult[i];
         case 1:
            return new EndScanState[i];
         case 2:
            return new MouthInTubeState[i];
         case 3:
            return new OcclusalMouthDownState[i];
         case 4:
            return new OcclusalMouthUpState[i];
         case 5:
            return new PairingTube[i];
         case 6:
            return new PauseScan[i];
         case 7:
            return new PutAligner[i];
         case 8:
            return new RemoveAligner[i];
         case 9:
            return new TutoAligner[i];
         case 10:
            return new TutoBite[i];
         case 11:
            return new TutoClose[i];
         case 12:
            return new TutoOcclusalDownStep[i];
         case 13:
            return new TutoOcclusalUpStep[i];
         case 14:
            return new TutoOpenStep[i];
         case 15:
            return new WarmupStep[i];
         case 16:
            return new SingleStepList[i];
         case 17:
            return new ScanboxStepList[i];
         case 18:
            return new SingleCheekStepList[i];
         case 19:
            return new WarmupStepList[i];
         case 20:
            return new RetractorStep4[i];
         case 21:
            return new TypedFlagState[i];
         case 22:
            return new TypedFlagStateB[i];
         case 23:
            return new TypedFlagStateC[i];
         case 24:
            return new TypedFlagStateD[i];
         case 25:
            return new FlaggedPayloadA[i];
         case 26:
            return new FlaggedPayloadB[i];
         case 27:
            return new FlaggedPayloadC[i];
         case 28:
            return new FlaggedPayloadD[i];
         // Unmatched indexes are not rejected here; any index above 28, or below 0, yields a
         // FlaggedPayloadE array.
         default:
            return new FlaggedPayloadE[i];
      }
   }

   /**
    * Fields are read in the exact order each type's writeToParcel writes them. For example,
    * ScanResult writes its code, the item count, each item and then the flag state, and case 0
    * reads back that same sequence.
    */
   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch (this.type) {
         case 0: {
            int code = parcel.readInt();
            int size = parcel.readInt();
            // The written count becomes the initial capacity; a negative count makes the ArrayList
            // constructor throw IllegalArgumentException.
            ArrayList items = new ArrayList<>(size);
            // Exactly size items are read. With a size of 0 the list stays empty and reading moves
            // straight on to the flag state.
            for (int i = 0; i != size; i++) {
               items.add(parcel.readParcelable(ScanResult.class.getClassLoader()));
            }
            // Read only after all items, because the writer appends the flag state last.
            OptionalFlagState flagState = (OptionalFlagState) parcel.readParcelable(ScanResult.class.getClassLoader());
            return new ScanResult(code, items, flagState);
         }
         case 1:
            // The singletons write a single int of 1. It is read just to advance the parcel
            // position, and the shared INSTANCE is returned instead of a new object.
            parcel.readInt();
            return EndScanState.INSTANCE;
         case 2:
            parcel.readInt();
            return MouthInTubeState.INSTANCE;
         case 3:
            parcel.readInt();
            return OcclusalMouthDownState.INSTANCE;
         case 4:
            parcel.readInt();
            return OcclusalMouthUpState.INSTANCE;
         case 5:
            parcel.readInt();
            return PairingTube.INSTANCE;
         case 6:
            parcel.readInt();
            return PauseScan.INSTANCE;
         case 7:
            parcel.readInt();
            return PutAligner.INSTANCE;
         case 8:
            parcel.readInt();
            return RemoveAligner.INSTANCE;
         case 9:
            parcel.readInt();
            return TutoAligner.INSTANCE;
         case 10:
            parcel.readInt();
            return TutoBite.INSTANCE;
         case 11:
            parcel.readInt();
            return TutoClose.INSTANCE;
         case 12:
            parcel.readInt();
            return TutoOcclusalDownStep.INSTANCE;
         case 13:
            parcel.readInt();
            return TutoOcclusalUpStep.INSTANCE;
         case 14:
            parcel.readInt();
            return TutoOpenStep.INSTANCE;
         case 15:
            parcel.readInt();
            return WarmupStep.INSTANCE;
         case 16:
            // Any non-zero int means true, matching writers that store booleans as 1 or 0.
            return new SingleStepList(parcel.readInt() != 0);
         case 17:
            // The string must be an ApplianceType constant name; valueOf throws for any other
            // string and for null.
            return new ScanboxStepList(ApplianceType.valueOf(parcel.readString()));
         case 18:
            return new SingleCheekStepList(parcel.readInt() != 0);
         case 19:
            return new WarmupStepList(parcel.readInt() != 0);
         case 20:
            // Arguments evaluate left to right, so the flag int is consumed before the type name;
            // the writer must put them in that order.
            return new RetractorStep4(parcel.readInt() != 0, ApplianceType.valueOf(
               parcel.readString()));
         case 21:
            return new TypedFlagState(parcel.readInt() != 0, ApplianceType.valueOf(
               parcel.readString()));
         case 22:
            return new TypedFlagStateB(parcel.readInt() != 0, ApplianceType.valueOf(
               parcel.readString()));
         case 23:
            return new TypedFlagStateC(parcel.readInt() != 0, ApplianceType.valueOf(
               parcel.readString()));
         case 24:
            return new TypedFlagStateD(parcel.readInt() != 0, ApplianceType.valueOf(
               parcel.readString()));
         case 25:
            return new FlaggedPayloadA(parcel.readInt() != 0, ApplianceType.valueOf(
               parcel.readString()));
         case 26:
            return new FlaggedPayloadB(parcel.readInt() != 0, ApplianceType.valueOf(
               parcel.readString()));
         case 27:
            return new FlaggedPayloadC(parcel.readInt() != 0, ApplianceType.valueOf(
               parcel.readString()));
         case 28:
            return new FlaggedPayloadD(parcel.readInt() != 0, ApplianceType.valueOf(
               parcel.readString()));
         // Indexes above 28 or below 0 are read as FlaggedPayloadE, matching newArray's default
         // branch.
         default:
            return new FlaggedPayloadE(parcel.readInt() != 0, ApplianceType.valueOf(
               parcel.readString()));
      }
   }
}
