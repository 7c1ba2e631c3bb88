/*
 * Parcelable step with two booleans: first answers isFlagged and second answers isPro. Its creator
 * is StateCreatorB at index 16, and getCount is fixed at 2.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public final class AlignerState extends FlaggedStep {

    public static final Parcelable.Creator<AlignerState> CREATOR = new StateCreatorB(16);
    public final boolean first;
    public final boolean second;

    public AlignerState(boolean first, boolean second) {
        super(false);
        this.first = first;
        this.second = second;
    }

    public final int getCount() {
        return 2;
    }

    public final boolean isFlagged() {
        return first;
    }

    public final boolean isPro() {
        return second;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Writes first and then second, each as 1 or 0, so the reading side must take them back in
     * this order.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(first ? 1 : 0);
        parcel.writeInt(second ? 1 : 0);
    }

    /**
     * Always a one-element list holding the shared ScanIdleStep instance.
     */
    public final List buildSteps() {
        return Collections.singletonList(ScanIdleStep.instance);
    }
}
