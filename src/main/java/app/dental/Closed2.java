/*
 * A stateless State that Android can parcel and that is shared through INSTANCE. Every Closed2
 * compares equal, hashes to one constant and prints as "Closed". CREATOR, built by
 * ParcelCreatorFactory, is the Parcelable hook for reading it back.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;
import sizes.ParcelCreatorFactory;

public final class Closed2 extends State {
    public static final Closed2 INSTANCE = new Closed2();

    public static final Parcelable.Creator<Closed2> CREATOR = new ParcelCreatorFactory(10);

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Type alone decides equality, so any Closed2, even one unparcelled, equals INSTANCE.
        return (obj instanceof Closed2) && true;
    }

    public final int hashCode() {
        return 572580652;
    }

    public final String toString() {
        return "Closed";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // Nothing but this single int is written, since the class has no fields.
        out.writeInt(1);
    }
}
