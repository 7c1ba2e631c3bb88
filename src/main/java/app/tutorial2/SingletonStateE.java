/*
 * Positioned guide with a shared INSTANCE holding five ascending negative positions from -50.5 to
 * -30, index 2 and ScanMode.Without. The parcel holds only a marker int.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.scan.ScanMode;

public final class SingletonStateE extends PositionedGuide {
   public static final SingletonStateE INSTANCE = new SingletonStateE(
         CollectionsKt.listOf(new Float[]{-50.5F, -45.0F, -40.0F, -35.0F, -30.0F}),
         2, ScanMode.Without);
   public static final Parcelable.Creator<SingletonStateE> CREATOR =
         new StateCreatorB(5);

   public SingletonStateE(List positions, int index, ScanMode status) {
      super(positions, index, status);
   }

   @Override
   public int describeContents() { return 0; }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // None of the instance's fields are written, only the marker.
      dest.writeInt(1);
   }
}
