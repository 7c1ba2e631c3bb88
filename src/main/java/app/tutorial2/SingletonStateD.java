/*
 * Positioned guide with a shared INSTANCE holding five ascending positions from 30 to 50.5, index
 * 3 and ScanMode.Without. Parcelling writes only a marker int.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.scan.ScanMode;

public final class SingletonStateD extends PositionedGuide {
   public static final SingletonStateD INSTANCE = new SingletonStateD(
         CollectionsKt.listOf(new Float[]{30.0F, 35.0F, 40.0F, 45.0F, 50.5F}), 3,
         ScanMode.Without);
   public static final Parcelable.Creator<SingletonStateD> CREATOR =
         new StateCreatorB(4);

   public SingletonStateD(List positions, int index, ScanMode status) {
      super(positions, index, status);
   }

   @Override
   public int describeContents() { return 0; }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The positions, index and status stay out of the parcel; only the marker is written.
      dest.writeInt(1);
   }
}
