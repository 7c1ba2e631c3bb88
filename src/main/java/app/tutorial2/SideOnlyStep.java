/*
 * Ordered step with order 1 whose isFlagged is always false. Its getStep builds a new
 * FlaggedAlignerOff from the side's isScanbox, and buildSteps follows it with an InstructionStep
 * for it. Because it has no flag field, it parcels only the side's enum name, unlike the other
 * retractor steps, which write a flag int first.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class SideOnlyStep extends StepWithOrder {

    public final ApplianceType side;

    public SideOnlyStep(ApplianceType applianceType) {
        super(1);
        this.side = applianceType;
    }

    @Override
    public boolean isFlagged() {
        return false;
    }

    @Override // app.tutorial2.StepWithOrder
    public FlagBase getStep() {
        return new FlaggedAlignerOff(this.side.isScanbox);
    }

    @Override // app.tutorial2.StepWithOrder
    public ApplianceType getSide() {
        return this.side;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SideOnlyStep> CREATOR = new StateCreatorB(23);

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.side.name());
    }
}
