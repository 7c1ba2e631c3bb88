/*
 * Stateless tutorial step kept as a singleton; ParcelCreator index 5 restores it by returning
 * INSTANCE, and equals matches on type alone.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

public final class PairingTube extends TutorialStepBase {

    public static final PairingTube INSTANCE = new PairingTube();

    public static final Parcelable.Creator<PairingTube> CREATOR = new ParcelCreator(5);

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // One marker int is the whole payload, and the creator reads it only to skip past it.
        parcel.writeInt(1);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PairingTube);
    }

    /**
     * Constant hash, consistent with type-only equality.
     */
    public final int hashCode() {
        return -1878351513;
    }

    public final String toString() {
        return "PairingTube";
    }
}
