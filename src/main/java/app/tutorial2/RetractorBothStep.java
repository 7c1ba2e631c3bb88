/*
 * Ordered step with order 1 whose step is the shared AlignerMode.OFF. Because
 * StepWithOrder.isReversed stays true, buildSteps returns that object followed by an
 * InstructionStep that targets it and carries the side's isScanbox value. The no-argument
 * constructor yields an unflagged step with the CheekRetractor side. When parceled, the flag is
 * written as an int, then the side's enum name.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class RetractorBothStep extends StepWithOrder {

    public final boolean flagged;

    public final ApplianceType side;

    public RetractorBothStep(boolean z, ApplianceType applianceType) {
        super(1);
        this.flagged = z;
        this.side = applianceType;
    }

    public RetractorBothStep() {
        this(false, ApplianceType.CheekRetractor);
    }

    @Override
    public boolean isFlagged() {
        return this.flagged;
    }

    @Override // app.tutorial2.StepWithOrder
    public FlagBase getStep() {
        return AlignerMode.OFF;
    }

    @Override // app.tutorial2.StepWithOrder
    public ApplianceType getSide() {
        return this.side;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RetractorBothStep> CREATOR = new StateCreatorB(26);

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.flagged ? 1 : 0);
        parcel.writeString(this.side.name());
    }
}
