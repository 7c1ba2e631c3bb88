/*
 * Parcelable enabled step holding a flag and an ApplianceType. getStep returns a fresh
 * ScanPauseStep built from the type's isScanbox field, and StateCreatorB index 19 is its creator.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class TargetAligner2 extends EnabledStep {

    public static final Parcelable.Creator<TargetAligner2> CREATOR = new StateCreatorB(19);

    public final boolean flag;

    public final ApplianceType target;

    public TargetAligner2(boolean flag, ApplianceType target) {
        this.flag = flag;
        this.target = target;
    }

    public final boolean isFlagged() {
        return flag;
    }

    public final ApplianceType getSide() {
        return target;
    }

    public final FlagBase getStep() {
        return new ScanPauseStep(target.isScanbox);
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Flag first, as 1 or 0, then the constant name of the target type; a null target fails with
     * NullPointerException.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeString(target.name());
    }
}
