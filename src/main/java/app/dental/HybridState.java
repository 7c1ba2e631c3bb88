/*
 * Stateless Parcelable mode marker: every HybridState equals every other, hashes to one constant
 * and prints "Hybrid". writeToParcel stores only the int 1, and CREATOR comes from
 * ParcelCreator(12).
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;

public final class HybridState extends ModeState {
    /**
     * Shared instance; since all instances are equal, new ones behave the same in equals and
     * hashed collections.
     */
    public static final HybridState INSTANCE = new HybridState();
    public static final Parcelable.Creator<HybridState> CREATOR = new ParcelCreator(12);

    public HybridState() {
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HybridState)) return false;
        return true;
    }

    public int hashCode() {
        return -1201425572;
    }

    public String toString() {
        return "Hybrid";
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
    }
}
