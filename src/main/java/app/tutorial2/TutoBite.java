/*
 * Stateless tutorial step shared through INSTANCE. Index 10 of ParcelCreator restores it after
 * skipping one marker int, and equality checks only the type.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

public final class TutoBite extends TutorialStepBase {

    public static final TutoBite INSTANCE = new TutoBite();

    public static final Parcelable.Creator<TutoBite> CREATOR = new ParcelCreator(10);

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes just one marker int, which the creator consumes without using.
        parcel.writeInt(1);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof TutoBite);
    }

    /**
     * Constant hash that agrees with the type-only equals.
     */
    public final int hashCode() {
        return -802876999;
    }

    public final String toString() {
        return "TutoBite";
    }
}
