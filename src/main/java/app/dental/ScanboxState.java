/*
 * Stateless Parcelable mode marker: every ScanboxState equals every other, hashes to one constant
 * and prints "Scanbox". writeToParcel stores only the int 1, and CREATOR comes from
 * ParcelCreator(13).
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScanboxState extends ModeState {
    /**
     * Shared instance; new instances compare equal to it anyway.
     */
    public static final ScanboxState INSTANCE = new ScanboxState();
    public static final Parcelable.Creator<ScanboxState> CREATOR = new ParcelCreator(13);

    public ScanboxState() {
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScanboxState)) return false;
        return true;
    }

    public int hashCode() {
        return 1952228558;
    }

    public String toString() {
        return "Scanbox";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
    }
}
