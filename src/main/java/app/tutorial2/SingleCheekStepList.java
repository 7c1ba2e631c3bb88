/*
 * Sequence that keeps OrderedStepBase's defaults: order 2, isPro true and isReversed false. Its
 * step list is an immutable single entry, SimpleScanMode.modeD, which gets no trailing
 * instruction. Only the flag is parceled, as 1 or 0.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public final class SingleCheekStepList extends OrderedStepBase {

    public final boolean flagged;

    public SingleCheekStepList(boolean z) {
        this.flagged = z;
    }

    @Override
    public boolean isFlagged() {
        return this.flagged;
    }

    @Override
    public List buildSteps() {
        return Collections.singletonList(SimpleScanMode.modeD);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.flagged ? 1 : 0);
    }

    public static final Parcelable.Creator<SingleCheekStepList> CREATOR = new ParcelCreator(18);
}
