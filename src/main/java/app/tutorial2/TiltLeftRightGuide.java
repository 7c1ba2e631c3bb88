/*
 * Positioned guide with a shared INSTANCE holding three positions symmetric about zero (-30, 0,
 * 30), index 0 and ScanMode.Without. Parcelling writes a single marker int.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.scan.ScanMode;

public final class TiltLeftRightGuide extends PositionedGuide {
   public static final TiltLeftRightGuide INSTANCE = new TiltLeftRightGuide(
         CollectionsKt.listOf(new Float[]{-30.0F, 0.0F, 30.0F}), 0, ScanMode.Without);
   public static final Parcelable.Creator<TiltLeftRightGuide> CREATOR =
         new StateCreatorB(2);

   public TiltLeftRightGuide(List positions, int index, ScanMode status) {
      super(positions, index, status);
   }

   @Override
   public int describeContents() { return 0; }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The positions, index and status are not part of the parcel.
      dest.writeInt(1);
   }
}
