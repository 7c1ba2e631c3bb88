/*
 * Parcelable enabled step that pairs a flag with an ApplianceType. getStep builds a fresh
 * ScanWaitStep from that type's isScanbox field, and StateCreatorB index 18 is its creator.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ApplianceType;

public final class ModeAligner extends EnabledStep {

    public static final Parcelable.Creator<ModeAligner> CREATOR = new StateCreatorB(18);

    public final boolean flag;

    public final ApplianceType target;

    public ModeAligner(boolean flag, ApplianceType target) {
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
        return new ScanWaitStep(target.isScanbox);
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Writes the flag as 1 or 0 and then the type's constant name; a null target throws
     * NullPointerException here.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeString(target.name());
    }
}
