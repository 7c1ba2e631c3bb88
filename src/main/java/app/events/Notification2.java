/*
 * Parcelable navigation target with no state. Every instance is equal to every other, and all
 * share one constant hash.
 */
package app.events;

import android.os.Parcel;
import android.os.Parcelable;

public final class Notification2 extends NavigationTarget {
    public final static Notification2 INSTANCE = new Notification2();

    public static final Parcelable.Creator<Notification2> CREATOR = new ParcelCreator(4);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Notification2)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 119290384;
    }

    @Override
    public final String toString() {
        return "Notification";
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes one fixed int and nothing else, since there is no state to save.
        dest.writeInt(0x1);
    }
}
