/*
 * Stateless Status2 singleton: equality is a type check, the hash is a fixed constant that agrees
 * with it, toString gives Occlusal, and the parcel holds only the int 1.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;
import sizes.ParcelCreatorFactory;

public final class Occlusal extends Status2 {
    public static final Occlusal INSTANCE = new Occlusal();
    public static final Parcelable.Creator<Occlusal> CREATOR = new ParcelCreatorFactory(6);

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other Occlusal instance also counts as equal.
        return obj instanceof Occlusal;
    }

    @Override
    public int hashCode() {
        return 474936564;
    }

    @Override
    public String toString() {
        return "Occlusal";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
    }
}
