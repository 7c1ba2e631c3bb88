/*
 * A stateless State that Android can parcel and that is shared through INSTANCE. Every Open2
 * compares equal, hashes to one constant and prints as "Open". CREATOR, built by
 * ParcelCreatorFactory, is the Parcelable hook for reading it back.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;
import sizes.ParcelCreatorFactory;

public final class Open2 extends State {
    public static final Open2 INSTANCE = new Open2();

    public static final Parcelable.Creator<Open2> CREATOR = new ParcelCreatorFactory(12);

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Type alone decides equality, so any Open2, even one unparcelled, equals INSTANCE.
        return (obj instanceof Open2) && true;
    }

    public final int hashCode() {
        return 1234475018;
    }

    public final String toString() {
        return "Open";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // This single int is the whole parcel body, since no fields exist.
        out.writeInt(1);
    }
}
