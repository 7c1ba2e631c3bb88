/*
 * Ordered step with order 1 whose buildSteps list is a ScanStartStep for the side's isScanbox
 * value, followed by an InstructionStep aimed at it. The no-argument constructor gives an
 * unflagged step with the CheekRetractor side. It parcels the flag int and then the side's enum
 * name.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class RetractorRightStep extends StepWithOrder {

    public final boolean flagged;

    public final ApplianceType side;

    public RetractorRightStep(boolean z, ApplianceType applianceType) {
        super(1);
        this.flagged = z;
        this.side = applianceType;
    }

    public RetractorRightStep() {
        this(false, ApplianceType.CheekRetractor);
    }

    @Override
    public boolean isFlagged() {
        return this.flagged;
    }

    @Override // app.tutorial2.StepWithOrder
    public FlagBase getStep() {
        // A new object is built on each call, so separate buildSteps calls never share the same
        // ScanStartStep instance.
        return new ScanStartStep(this.side.isScanbox);
    }

    @Override // app.tutorial2.StepWithOrder
    public ApplianceType getSide() {
        return this.side;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RetractorRightStep> CREATOR = new StateCreatorB(25);

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.flagged ? 1 : 0);
        parcel.writeString(this.side.name());
    }
}
