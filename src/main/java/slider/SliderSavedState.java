/*
 * Saved slider state that writes valueFrom, valueTo, the values list, stepSize and hasFocus, in
 * that order, after the base view state. Anything that reads it back must follow the same order
 * and read hasFocus as a one-element boolean array.
 */
package slider;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

public final class SliderSavedState
extends View.BaseSavedState {
    public static final Parcelable.Creator<SliderSavedState> CREATOR = new android.support.v4.media.a_2(20);
    public boolean hasFocus;
    public float stepSize;
    public ArrayList values;
    public float valueFrom;
    public float valueTo;

   @Override
   public final void writeToParcel(Parcel parcel, int n) {
       super.writeToParcel(parcel, n);
       parcel.writeFloat(this.valueFrom);
       parcel.writeFloat(this.valueTo);
       parcel.writeList(this.values);
       parcel.writeFloat(this.stepSize);
       parcel.writeBooleanArray(new boolean[]{this.hasFocus});
   }

   public SliderSavedState(Parcel parcel) {
       super(parcel);
   }

   public SliderSavedState(Parcelable parcelable) {
       super(parcelable);
   }
}
