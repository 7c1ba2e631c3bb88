/*
 * Stateless Status2 singleton whose instances all compare equal and share one constant hash;
 * writeToParcel writes just the int 1, and CREATOR comes from ParcelCreatorFactory.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;
import sizes.ParcelCreatorFactory;

public final class Closed extends Status2 {
    public static final Closed INSTANCE = new Closed();
    public static final Parcelable.Creator<Closed> CREATOR = new ParcelCreatorFactory(5);

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any Closed instance, not only INSTANCE, is equal to this one.
        return obj instanceof Closed;
    }

    @Override
    public int hashCode() {
        return -1956724774;
    }

    @Override
    public String toString() {
        return "Closed";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
    }
}
