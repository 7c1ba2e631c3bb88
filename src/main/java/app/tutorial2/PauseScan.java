package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless step kept as one shared INSTANCE. Every PauseScan equals every other one.
 */
public final class PauseScan extends TutorialStepBase {

    public static final PauseScan INSTANCE = new PauseScan();

    /**
     * Index 6 makes ParcelCreator skip the marker int and return INSTANCE.
     */
    public static final Parcelable.Creator<PauseScan> CREATOR = new ParcelCreator(6);

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // This placeholder int is what the creator skips. Removing it would misalign later reads.
        parcel.writeInt(1);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PauseScan);
    }

    public final int hashCode() {
        return 57703502;
    }

    public final String toString() {
        return "PauseScan";
    }
}
