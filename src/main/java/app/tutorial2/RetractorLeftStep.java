/*
 * Ordered step with order 1 whose step is the shared AlignerMode.ON. As a result, buildSteps
 * yields it followed by an InstructionStep for it that carries the side's isScanbox value. Unlike
 * RetractorBothStep and RetractorRightStep, it has no no-argument constructor. It parcels the flag
 * as 1 or 0 and then the side's enum name.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class RetractorLeftStep extends StepWithOrder {

    public final boolean flagged;
    public final ApplianceType side;

    public RetractorLeftStep(boolean z, ApplianceType applianceType) {
        super(1);
        this.flagged = z;
        this.side = applianceType;
    }

    @Override
    public boolean isFlagged() {
        return this.flagged;
    }

    @Override // app.tutorial2.StepWithOrder
    public FlagBase getStep() {
        return AlignerMode.ON;
    }

    @Override // app.tutorial2.StepWithOrder
    public ApplianceType getSide() {
        return this.side;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RetractorLeftStep> CREATOR = new StateCreatorB(24);

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.flagged ? 1 : 0);
        parcel.writeString(this.side.name());
    }
}
