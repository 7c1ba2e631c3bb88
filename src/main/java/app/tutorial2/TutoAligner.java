/*
 * Singleton tutorial step with no state. ParcelCreator index 9 skips its marker int and returns
 * INSTANCE, and any TutoAligner counts as equal.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

public final class TutoAligner extends TutorialStepBase {

    public static final TutoAligner INSTANCE = new TutoAligner();

    public static final Parcelable.Creator<TutoAligner> CREATOR = new ParcelCreator(9);

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // The lone marker int is the entire payload; the creator reads it and discards it.
        parcel.writeInt(1);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof TutoAligner);
    }

    /**
     * Fixed hash, in line with equality that depends only on the type.
     */
    public final int hashCode() {
        return -647412207;
    }

    public final String toString() {
        return "TutoAligner";
    }
}
