/*
 * Stateless Parcelable navigation target whose instances are all equal, hash to one constant and
 * print as Profile.
 */
package app.events;

import android.os.Parcel;
import android.os.Parcelable;

public final class Profile extends NavigationTarget {
    public static final Profile INSTANCE = new Profile();

    /**
     * The creator is built with its own argument, distinct from the one Notification2 passes.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new ParcelCreator(5);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Profile)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1433531748;
    }

    @Override
    public final String toString() {
        return "Profile";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only one fixed int goes into the parcel, since there are no fields to write.
        dest.writeInt(0x1);
    }
}
