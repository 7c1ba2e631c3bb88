/*
 * Sequence with order 1, isPro false and isReversed true, whose isFlagged is always false.
 * buildSteps makes one PairUpMode and returns it followed by a repeating InstructionStep aimed at
 * that same object. It returns a read-only two-entry list. Only the side's enum name is parceled.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.dental.ApplianceType;
import kotlin.collections.CollectionsKt;

public final class ScanboxStepList extends OrderedStepBase {

    public final ApplianceType side;

    public ScanboxStepList(ApplianceType applianceType) {
        super(1, false, true);
        this.side = applianceType;
    }

    @Override
    public boolean isFlagged() {
        return false;
    }

    @Override
    public List buildSteps() {
        // The comparison is by identity, so any side other than ScanboxPro, such as
        // CheekRetractor, gives a non-pro PairUpMode.
        boolean isScanboxPro = this.side == ApplianceType.ScanboxPro;
        PairUpMode pairUpMode = new PairUpMode(isScanboxPro);
        return CollectionsKt.listOf(new ScanFlagSource[]{pairUpMode, new InstructionStep(pairUpMode, true)});
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.side.name());
    }

    public static final Parcelable.Creator<ScanboxStepList> CREATOR = new ParcelCreator(17);
}
