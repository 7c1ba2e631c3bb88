/*
 * Stateless Status2 singleton: any Appliance equals any other, the hash is a fixed constant to
 * match that equality, toString gives its name, and parceling writes only the int 1; CREATOR comes
 * from ParcelCreatorFactory.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;
import sizes.ParcelCreatorFactory;

public final class Appliance extends Status2 {
    public static final Appliance INSTANCE = new Appliance();
    public static final Parcelable.Creator<Appliance> CREATOR = new ParcelCreatorFactory(4);

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This is a type test rather than an identity test, so separate instances compare equal.
        return obj instanceof Appliance;
    }

    @Override
    public int hashCode() {
        return 1195427967;
    }

    @Override
    public String toString() {
        return "Appliance";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
    }
}
