/*
 * Ordered step with order 2, through EnabledStep, whose step is always the shared IdleStep.idle
 * instance. buildSteps therefore returns idle followed by InstructionStep(idle, side.isScanbox),
 * and every RetractorSideStep lists the same idle object first. When parceled, the flag is written
 * as 1 or 0, followed by the side's enum name.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class RetractorSideStep extends EnabledStep {

    public final boolean flagged;
    public final ApplianceType side;

    public RetractorSideStep(boolean z, ApplianceType applianceType) {
        this.flagged = z;
        this.side = applianceType;
    }

    @Override
    public boolean isFlagged() {
        return this.flagged;
    }

    @Override // app.tutorial2.StepWithOrder
    public FlagBase getStep() {
        return IdleStep.idle;
    }

    @Override // app.tutorial2.StepWithOrder
    public ApplianceType getSide() {
        return this.side;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RetractorSideStep> CREATOR = new StateCreatorB(20);

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.flagged ? 1 : 0);
        parcel.writeString(this.side.name());
    }
}
