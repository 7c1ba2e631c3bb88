/*
 * Parcelable review item of which only the shared calneRix instance is meant to exist. Every
 * CalneRixState is equal to every other, and all share one constant hash.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;

public final class CalneRixState extends ReviewItem {

    public static final CalneRixState calneRix = new CalneRixState(null, 31);

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int is a placeholder: ParcelCreator(6) reads it back, discards it, and returns
        // calneRix, so no state survives a parcel round trip.
        dest.writeInt(1);
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CalneRixState)) return false;
        return true;
    }

    @Override public int hashCode() {
        // Fixed, because equals treats all instances as equal.
        return -1498539353;
    }

    @Override public String toString() {
        return "CalneRix";
    }

    public CalneRixState(Boolean b, int i) {
        super(b, i);
    }

    public static final Parcelable.Creator<CalneRixState> CREATOR = new ParcelCreator(6);
}
