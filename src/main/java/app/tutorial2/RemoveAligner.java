package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless step kept as one shared INSTANCE. Every RemoveAligner equals every other one.
 */
public final class RemoveAligner extends TutorialStepBase {

    public static final RemoveAligner INSTANCE = new RemoveAligner();

    /**
     * Index 8 makes ParcelCreator skip the marker int and return INSTANCE.
     */
    public static final Parcelable.Creator<RemoveAligner> CREATOR = new ParcelCreator(8);

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // This placeholder int is what the creator skips. Removing it would misalign later reads.
        parcel.writeInt(1);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RemoveAligner);
    }

    public final int hashCode() {
        return 1494936201;
    }

    public final String toString() {
        return "RemoveAligner";
    }
}
