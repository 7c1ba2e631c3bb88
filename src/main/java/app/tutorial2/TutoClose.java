/*
 * Tutorial step with no fields, kept as a singleton. ParcelCreator index 11 reads past its marker
 * int and hands back INSTANCE, and equals compares type only.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

public final class TutoClose extends TutorialStepBase {

    public static final TutoClose INSTANCE = new TutoClose();

    public static final Parcelable.Creator<TutoClose> CREATOR = new ParcelCreator(11);

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // The payload is a single marker int that is skipped on reading.
        parcel.writeInt(1);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof TutoClose);
    }

    /**
     * Same value for every instance, matching equality by type.
     */
    public final int hashCode() {
        return 881625431;
    }

    public final String toString() {
        return "TutoClose";
    }
}
