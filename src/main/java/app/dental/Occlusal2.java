/*
 * A stateless State that Android can parcel and that is shared through INSTANCE. Every Occlusal2
 * compares equal, hashes to one constant and prints as "Occlusal". CREATOR, built by
 * ParcelCreatorFactory, is the Parcelable hook for reading it back.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;
import sizes.ParcelCreatorFactory;

public final class Occlusal2 extends State {
    public static final Occlusal2 INSTANCE = new Occlusal2();

    public static final Parcelable.Creator<Occlusal2> CREATOR = new ParcelCreatorFactory(11);

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Type alone decides equality, so an unparcelled copy still equals INSTANCE.
        return (obj instanceof Occlusal2) && true;
    }

    public final int hashCode() {
        return 185961414;
    }

    public final String toString() {
        return "Occlusal";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // The class has no fields, so this one int is the whole parcel body.
        out.writeInt(1);
    }
}
