/*
 * Second Parcelable creator for guide states, keyed by the kind index given at construction;
 * FlaggedPayloadF uses 0 and PayloadWrapper uses 29. createFromParcel and newArray switch on the
 * same index, so a kind must name the same class in both, and every kind above 28 falls to the
 * PayloadWrapper branch. Kinds with fields read values in writing order. Singleton kinds consume
 * one int and return the shared INSTANCE, and Scan-based kinds hand the parcel to Scan.CREATOR
 * first.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;
import app.dental.ParcelableBase;
import app.dental.ReviewItem;
import app.dental.Scan;
import app.dental.Treatment;
import app.scanbox.Thumbnail;
import app.scan.ScanMode;

public final class StateCreatorB implements Parcelable.Creator {
   /**
    * Fixed per creator; it chooses both the class rebuilt and the array type allocated.
    */
   public final int kind;

   public StateCreatorB(int kind) {
      this.kind = kind;
   }

   public Object createFromParcel(Parcel parcel) {
      switch (this.kind) {
         case 0: {
            // Kind 0 mirrors FlaggedPayloadF.writeToParcel: an int flag, then the enum name.
            boolean enabled = parcel.readInt() != 0;
            // valueOf needs the exact enum constant name, as produced by name(). An unknown name
            // throws IllegalArgumentException, and a null string throws NullPointerException.
            ApplianceType kind = ApplianceType.valueOf(parcel.readString());
            return new FlaggedPayloadF(enabled, kind);
         }
         case 1: {
            // Singleton states only carry a placeholder int in the parcel.
            parcel.readInt();
            return SingletonStateA.INSTANCE;
         }
         case 2: {
            // TiltLeftRightGuide is the one singleton here not named SingletonState, and it
            // follows the same one-int pattern.
            parcel.readInt();
            return TiltLeftRightGuide.INSTANCE;
         }
         case 3: {
            parcel.readInt();
            return SingletonStateC.INSTANCE;
         }
         case 4: {
            parcel.readInt();
            return SingletonStateD.INSTANCE;
         }
         case 5: {
            parcel.readInt();
            return SingletonStateE.INSTANCE;
         }
         case 6: {
            parcel.readInt();
            return SingletonStateF.INSTANCE;
         }
         case 7: {
            // Unlike the singleton kinds, EnumState reads no leading int; its only field is the
            // ScanMode name.
            ScanMode mode = ScanMode.valueOf(parcel.readString());
            return new EnumState(mode);
         }
         case 8: {
            parcel.readInt();
            return SingletonStateG.INSTANCE;
         }
         case 9: {
            parcel.readInt();
            return SingletonStateH.INSTANCE;
         }
         case 10: {
            parcel.readInt();
            return SingletonStateI.INSTANCE;
         }
         case 11: {
            // Read as a generic Parcelable using ThumbnailState's class loader, then cast to
            // Thumbnail.
            Parcelable parcelable = parcel.readParcelable(ThumbnailState.class.getClassLoader());
            return new ThumbnailState((Thumbnail) parcelable);
         }
         case 12: {
            // Three fields in fixed order: ReviewItem, ApplianceType name, Treatment. TimedEventB
            // in kind 13 uses the identical layout.
            Parcelable reviewItem = parcel.readParcelable(TimedEventA.class.getClassLoader());
            ApplianceType kind = ApplianceType.valueOf(parcel.readString());
            Parcelable treatment = parcel.readParcelable(TimedEventA.class.getClassLoader());
            return new TimedEventA((ReviewItem) reviewItem, kind, (Treatment) treatment);
         }
         case 13: {
            Parcelable reviewItem = parcel.readParcelable(TimedEventB.class.getClassLoader());
            ApplianceType kind = ApplianceType.valueOf(parcel.readString());
            Parcelable treatment = parcel.readParcelable(TimedEventB.class.getClassLoader());
            return new TimedEventB((ReviewItem) reviewItem, kind, (Treatment) treatment);
         }
         case 14: {
            parcel.readInt();
            return SingletonStateJ.INSTANCE;
         }
         case 15: {
            parcel.readInt();
            return SingletonStateK.INSTANCE;
         }
         case 16: {
            // Two booleans, each a nonzero int meaning true, passed in read order to AlignerState.
            boolean a = parcel.readInt() != 0;
            boolean b = parcel.readInt() != 0;
            return new AlignerState(a, b);
         }
         case 17: {
            boolean enabled = parcel.readInt() != 0;
            ApplianceType kind = ApplianceType.valueOf(parcel.readString());
            return new TargetAligner(enabled, kind);
         }
         case 18: {
            boolean enabled = parcel.readInt() != 0;
            ApplianceType kind = ApplianceType.valueOf(parcel.readString());
            return new ModeAligner(enabled, kind);
         }
         case 19: {
            boolean enabled = parcel.readInt() != 0;
            ApplianceType kind = ApplianceType.valueOf(parcel.readString());
            return new TargetAligner2(enabled, kind);
         }
         case 20: {
            boolean enabled = parcel.readInt() != 0;
            ApplianceType kind = ApplianceType.valueOf(parcel.readString());
            return new RetractorSideStep(enabled, kind);
         }
         case 21: {
            boolean enabled = parcel.readInt() != 0;
            ApplianceType kind = ApplianceType.valueOf(parcel.readString());
            return new CheekRetractorStep(enabled, kind);
         }
         case 22: {
            boolean enabled = parcel.readInt() != 0;
            ApplianceType kind = ApplianceType.valueOf(parcel.readString());
            return new RetractorStep(enabled, kind);
         }
         case 23: {
            // Only the enum name is read here, with no boolean before it, unlike kinds 17 to 22
            // and 24 to 26.
            ApplianceType kind = ApplianceType.valueOf(parcel.readString());
            return new SideOnlyStep(kind);
         }
         case 24: {
            boolean enabled = parcel.readInt() != 0;
            ApplianceType kind = ApplianceType.valueOf(parcel.readString());
            return new RetractorLeftStep(enabled, kind);
         }
         case 25: {
            boolean enabled = parcel.readInt() != 0;
            ApplianceType kind = ApplianceType.valueOf(parcel.readString());
            return new RetractorRightStep(enabled, kind);
         }
         case 26: {
            boolean enabled = parcel.readInt() != 0;
            ApplianceType kind = ApplianceType.valueOf(parcel.readString());
            return new RetractorBothStep(enabled, kind);
         }
         case 27: {
            // Scan.CREATOR consumes the Scan's own fields first, so the flag int must follow them
            // in the stream.
            Scan scan = Scan.CREATOR.createFromParcel(parcel);
            boolean flag = parcel.readInt() != 0;
            return new GraphicStep(scan, flag);
         }
         case 28: {
            // The Scan comes first, then a ParcelableBase read with PointerGraphicStep's class
            // loader.
            Scan scan = Scan.CREATOR.createFromParcel(parcel);
            Parcelable parcelable = parcel.readParcelable(PointerGraphicStep.class.getClassLoader());
            return new PointerGraphicStep(scan, (ParcelableBase) parcelable);
         }
         default: {
            // Kind 29, used by PayloadWrapper, and any unlisted kind read just a Scan, matching
            // PayloadWrapper.writeToParcel.
            return new PayloadWrapper(Scan.CREATOR.createFromParcel(parcel));
         }
      }
   }

   /**
    * Must stay aligned with createFromParcel; the default branch gives PayloadWrapper arrays.
    */
   public Object[] newArray(int size) {
      switch (this.kind) {
         case 0:
            return new FlaggedPayloadF[size];
         case 1:
            return new SingletonStateA[size];
         case 2:
            return new TiltLeftRightGuide[size];
         case 3:
            return new SingletonStateC[size];
         case 4:
            return new SingletonStateD[size];
         case 5:
            return new SingletonStateE[size];
         case 6:
            return new SingletonStateF[size];
         case 7:
            return new EnumState[size];
         case 8:
            return new SingletonStateG[size];
         case 9:
            return new SingletonStateH[size];
         case 10:
            return new SingletonStateI[size];
         case 11:
            return new ThumbnailState[size];
         case 12:
            return new TimedEventA[size];
         case 13:
            return new TimedEventB[size];
         case 14:
            return new SingletonStateJ[size];
         case 15:
            return new SingletonStateK[size];
         case 16:
            return new AlignerState[size];
         case 17:
            return new TargetAligner[size];
         case 18:
            return new ModeAligner[size];
         case 19:
            return new TargetAligner2[size];
         case 20:
            return new RetractorSideStep[size];
         case 21:
            return new CheekRetractorStep[size];
         case 22:
            return new RetractorStep[size];
         case 23:
            return new SideOnlyStep[size];
         case 24:
            return new RetractorLeftStep[size];
         case 25:
            return new RetractorRightStep[size];
         case 26:
            return new RetractorBothStep[size];
         case 27:
            return new GraphicStep[size];
         case 28:
            return new PointerGraphicStep[size];
         default:
            return new PayloadWrapper[size];
      }
   }
}
