/*
 * Rebuilds guide states from a Parcel, with one creator instance per concrete type chosen by the
 * kind index given at construction. createFromParcel and newArray switch on the same index, so
 * each kind must map to the same class in both, and any kind above 28 falls to the default branch.
 * States with fields are read in the order their writeToParcel writes them. Kinds mapped to shared
 * singleton instances consume one int and return the existing INSTANCE.
 */
package app.tutorial2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StateCreator implements Parcelable.Creator {
   /**
    * Selects the target class and is fixed per creator; for example, SimpleFlagStateB uses 1.
    */
   public final int kind;

   public StateCreator(int kind) {
      this.kind = kind;
   }

   public Object createFromParcel(Parcel parcel) {
      switch (this.kind) {
         case 0: {
            // Booleans travel as ints, and any nonzero value reads as true, matching the 1 or 0
            // written by the SimpleFlagState classes.
            boolean enabled = parcel.readInt() != 0;
            return new SimpleFlagStateA(enabled);
         }
         case 1: {
            boolean enabled = parcel.readInt() != 0;
            return new SimpleFlagStateB(enabled);
         }
         case 2: {
            boolean enabled = parcel.readInt() != 0;
            return new SimpleFlagStateC(enabled);
         }
         case 3: {
            boolean enabled = parcel.readInt() != 0;
            return new SimpleFlagStateD(enabled);
         }
         case 4: {
            boolean enabled = parcel.readInt() != 0;
            return new SimpleFlagStateE(enabled);
         }
         case 5: {
            // Singleton states only carry a placeholder int in the parcel.
            parcel.readInt();
            return EmptyStateA.INSTANCE;
         }
         case 6: {
            // The first list is a count followed by that many ints. A negative count makes the
            // ArrayList constructor throw IllegalArgumentException.
            int size1 = parcel.readInt();
            ArrayList firstList = new ArrayList(size1);
            int i = 0;
            while (i != size1) {
               firstList.add(Integer.valueOf(parcel.readInt()));
               ++i;
            }

            // The second list is optional: a zero marker leaves it null, and otherwise a count and
            // values follow. For example, the stream 2,4,5,1,1,9 yields [4,5] and [9].
            ArrayList secondList = null;
            if (parcel.readInt() != 0) {
               int size2 = parcel.readInt();
               secondList = new ArrayList(size2);
               int j = 0;
               while (j != size2) {
                  secondList.add(Integer.valueOf(parcel.readInt()));
                  ++j;
               }
            }

            // secondList may be null here, but firstList is never null, though it may be empty.
            return new NumberListPair(firstList, secondList);
         }
         case 7: {
            // Each such kind reads one int and discards it, so the read position moves past that
            // value before the next object is read.
            parcel.readInt();
            return EmptyStateB.INSTANCE;
         }
         case 8: {
            parcel.readInt();
            return EmptyStateC.INSTANCE;
         }
         case 9: {
            // The Uri is read before the flag, the reverse of UriFlagParcel's constructor argument
            // order. UriFlagParcel's class loader resolves the Parcelable.
            Uri uri = (Uri) parcel.readParcelable(UriFlagParcel.class.getClassLoader());
            boolean flag = parcel.readInt() != 0;
            return new UriFlagParcel(flag, uri);
         }
         case 10: {
            parcel.readInt();
            return EmptyStateD.INSTANCE;
         }
         case 11: {
            parcel.readInt();
            return EmptyStateE.INSTANCE;
         }
         case 12: {
            parcel.readInt();
            return EmptyStateF.INSTANCE;
         }
         case 13: {
            parcel.readInt();
            return EmptyStateG.INSTANCE;
         }
         case 14: {
            parcel.readInt();
            return EmptyStateH.INSTANCE;
         }
         case 15: {
            parcel.readInt();
            return EmptyStateI.INSTANCE;
         }
         case 16: {
            parcel.readInt();
            return EmptyStateJ.INSTANCE;
         }
         case 17: {
            parcel.readInt();
            return EmptyStateK.INSTANCE;
         }
         case 18: {
            parcel.readInt();
            return EmptyStateL.INSTANCE;
         }
         case 19: {
            parcel.readInt();
            return EmptyStateM.INSTANCE;
         }
         case 20: {
            parcel.readInt();
            return EmptyStateN.INSTANCE;
         }
         case 21: {
            parcel.readInt();
            return EmptyStateO.INSTANCE;
         }
         case 22: {
            parcel.readInt();
            return EmptyStateP.INSTANCE;
         }
         case 23: {
            parcel.readInt();
            return EmptyStateQ.INSTANCE;
         }
         case 24: {
            parcel.readInt();
            return EmptyStateR.INSTANCE;
         }
         case 25: {
            parcel.readInt();
            return EmptyStateS.INSTANCE;
         }
         case 26: {
            parcel.readInt();
            return EmptyStateT.INSTANCE;
         }
         case 27: {
            parcel.readInt();
            return EmptyStateU.INSTANCE;
         }
         case 28: {
            parcel.readInt();
            return EmptyStateV.INSTANCE;
         }
         // Kind 29 and any other unlisted value, negatives included, land here and yield
         // EmptyStateW.
         default: {
            parcel.readInt();
            return EmptyStateW.INSTANCE;
         }
      }
   }

   /**
    * Allocates a typed array using the same kind mapping as createFromParcel, so an unlisted kind
    * gives EmptyStateW arrays.
    */
   public Object[] newArray(int size) {
      switch (this.kind) {
         case 0:
            return new SimpleFlagStateA[size];
         case 1:
            return new SimpleFlagStateB[size];
         case 2:
            return new SimpleFlagStateC[size];
         case 3:
            return new SimpleFlagStateD[size];
         case 4:
            return new SimpleFlagStateE[size];
         case 5:
            return new EmptyStateA[size];
         case 6:
            return new NumberListPair[size];
         case 7:
            return new EmptyStateB[size];
         case 8:
            return new EmptyStateC[size];
         case 9:
            return new UriFlagParcel[size];
         case 10:
            return new EmptyStateD[size];
         case 11:
            return new EmptyStateE[size];
         case 12:
            return new EmptyStateF[size];
         case 13:
            return new EmptyStateG[size];
         case 14:
            return new EmptyStateH[size];
         case 15:
            return new EmptyStateI[size];
         case 16:
            return new EmptyStateJ[size];
         case 17:
            return new EmptyStateK[size];
         case 18:
            return new EmptyStateL[size];
         case 19:
            return new EmptyStateM[size];
         case 20:
            return new EmptyStateN[size];
         case 21:
            return new EmptyStateO[size];
         case 22:
            return new EmptyStateP[size];
         case 23:
            return new EmptyStateQ[size];
         case 24:
            return new EmptyStateR[size];
         case 25:
            return new EmptyStateS[size];
         case 26:
            return new EmptyStateT[size];
         case 27:
            return new EmptyStateU[size];
         case 28:
            return new EmptyStateV[size];
         default:
            return new EmptyStateW[size];
      }
   }
}
