/*
 * A stateless State that Android can parcel and that is shared through INSTANCE. Every Appliance2
 * compares equal, hashes to one constant and prints as "Appliance". CREATOR, built by
 * ParcelCreatorFactory, is the Parcelable hook for reading it back.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;
import sizes.ParcelCreatorFactory;

public final class Appliance2 extends State {
    public static final Appliance2 INSTANCE = new Appliance2();

    public static final Parcelable.Creator<Appliance2> CREATOR = new ParcelCreatorFactory(9);

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Type alone decides equality, so a copy rebuilt from a parcel still equals INSTANCE.
        return (obj instanceof Appliance2) && true;
    }

    public final int hashCode() {
        return 827132909;
    }

    public final String toString() {
        return "Appliance";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // There are no fields to store, so only this one int goes into the parcel.
        out.writeInt(1);
    }
}
