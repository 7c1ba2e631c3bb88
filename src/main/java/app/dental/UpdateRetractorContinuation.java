/*
 * Parcelable state carrying an optional flag that equals, hashCode and toString ignore. Every
 * instance equals every other, hashes to one constant and prints "CalneRix". writeToParcel stores
 * only the int 1, so the flag is not written.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;

public final class UpdateRetractorContinuation extends OptionalFlagState {
    /**
     * Shared instance with a null flag.
     */
    public static final UpdateRetractorContinuation SCAN_REVIEW = new UpdateRetractorContinuation(null);

    public static final Parcelable.Creator<UpdateRetractorContinuation> CREATOR = new ParcelCreator(11);

    public UpdateRetractorContinuation(Boolean flag) {
        super(flag);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateRetractorContinuation)) return false;
        return true;
    }

    public int hashCode() {
        return -659410809;
    }

    public String toString() {
        return "CalneRix";
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
    }
}
