/*
 * Ordered step with order 2, inherited from EnabledStep, whose step is a new ScanReadyStep built
 * from the side's isScanbox value. Because EnabledStep makes isReversed always true,
 * StepWithOrder.buildSteps always returns two entries: that ScanReadyStep followed by an
 * InstructionStep aimed at it.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class CheekRetractorStep extends EnabledStep {

    public final boolean flagged;
    public final ApplianceType side;

    public CheekRetractorStep(boolean z, ApplianceType applianceType) {
        this.flagged = z;
        this.side = applianceType;
    }

    @Override
    public boolean isFlagged() {
        return this.flagged;
    }

    @Override // app.tutorial2.StepWithOrder
    public FlagBase getStep() {
        return new ScanReadyStep(this.side.isScanbox);
    }

    @Override // app.tutorial2.StepWithOrder
    public ApplianceType getSide() {
        return this.side;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CheekRetractorStep> CREATOR = new StateCreatorB(21);

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The flag goes in first as 1 or 0 and the side's enum name second, so the creator must
        // read them back in that order.
        parcel.writeInt(this.flagged ? 1 : 0);
        parcel.writeString(this.side.name());
    }
}
