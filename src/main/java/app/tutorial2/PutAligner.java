package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stateless step kept as one shared INSTANCE. Every PutAligner equals every other one.
 */
public final class PutAligner extends TutorialStepBase {

    public static final PutAligner INSTANCE = new PutAligner();

    /**
     * Index 7 makes ParcelCreator skip the marker int and return INSTANCE.
     */
    public static final Parcelable.Creator<PutAligner> CREATOR = new ParcelCreator(7);

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // This placeholder int is what the creator skips. Removing it would misalign later reads.
        parcel.writeInt(1);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PutAligner);
    }

    public final int hashCode() {
        return 1346956552;
    }

    public final String toString() {
        return "PutAligner";
    }
}
