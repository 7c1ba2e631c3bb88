/*
 * Parcelable navigation target with no state, exposed as a singleton.
 */
package app.events;

import android.os.Parcel;
import android.os.Parcelable;

public final class Introduction extends NavigationTarget {
    public static final Introduction INSTANCE = new Introduction();

    public int describeContents() {
        return 0;
    }

    /**
     * Any Introduction equals any other, so an instance rebuilt from a parcel still matches
     * INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Introduction)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1063651647;
    }

    public final String toString() {
        return "Introduction";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Only the int 1 is written, since there are no fields to save.
        parcel.writeInt(1);
    }
    public static final Parcelable.Creator<Introduction> CREATOR = new ParcelCreator(3);
}
