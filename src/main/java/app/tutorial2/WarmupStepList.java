/*
 * Sequence with order 1, isPro false and isReversed true, whose step list is the shared
 * SimpleScanMode.modeE followed by a repeating InstructionStep aimed at it. It works like
 * ScanboxStepList but uses a fixed mode in place of a new PairUpMode. Its flag, returned by
 * isFlagged, is the only value parceled, written as 1 or 0.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WarmupStepList extends OrderedStepBase {

    public final boolean flagged;

    public WarmupStepList(boolean z) {
        super(1, false, true);
        this.flagged = z;
    }

    @Override
    public boolean isFlagged() {
        return this.flagged;
    }

    @Override
    public List buildSteps() {
        SimpleScanMode simpleScanMode = SimpleScanMode.modeE;
        return CollectionsKt.listOf(new ScanFlagSource[]{simpleScanMode, new InstructionStep(simpleScanMode, true)});
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.flagged ? 1 : 0);
    }

    public static final Parcelable.Creator<WarmupStepList> CREATOR = new ParcelCreator(19);
}
