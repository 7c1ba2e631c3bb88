/*
 * Parcelable scan event with a review item, an ApplianceType and a Treatment, written in that
 * order: item via writeParcelable, type by enum name, treatment via writeParcelable. A reader must
 * use the same order.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;
import app.dental.ReviewItem;
import app.dental.Treatment;

public final class TimedEventB extends TimedEventBase {
   public static final Parcelable.Creator<TimedEventB> CREATOR =
         new StateCreatorB(13);

   public final ReviewItem unit;
   public final ApplianceType direction;
   public final Treatment phase;
   public TimedEventB(ReviewItem unit, ApplianceType direction, Treatment phase) {
      super();
      this.unit = unit;
      this.direction = direction;
      this.phase = phase;
   }

   @Override
   public int describeContents() { return 0; }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      out.writeParcelable(this.unit, flags);
      // name() is called directly, so the appliance type must not be null.
      out.writeString(this.direction.name());
      out.writeParcelable(this.phase, flags);
   }
}
