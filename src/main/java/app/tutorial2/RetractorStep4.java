/*
 * Items-based step built with 4 that stores a flag, which isFlagged returns, and an appliance
 * side. It builds no step list of its own, unlike the StepWithOrder retractor steps. It uses
 * ParcelCreator rather than StateCreatorB and parcels the flag int followed by the side's enum
 * name.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class RetractorStep4 extends ItemsBase {

    public final boolean enabled;

    public final ApplianceType side;

    @Override
    public boolean isFlagged() {
        return this.enabled;
    }

    public RetractorStep4(boolean z, ApplianceType applianceType) {
        super(4);
        this.enabled = z;
        this.side = applianceType;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.enabled ? 1 : 0);
        parcel.writeString(this.side.name());
    }

    public static final Parcelable.Creator<RetractorStep4> CREATOR = new ParcelCreator(20);
}
