/*
 * Stateless ParcelableBase singleton: a type test decides equality, a constant serves as the hash,
 * toString returns Face, and the parcel carries just the int 1.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;
import sizes.ParcelCreatorFactory;

public final class Face extends ParcelableBase {
    public static final Face INSTANCE = new Face();
    public static final Parcelable.Creator<Face> CREATOR = new ParcelCreatorFactory(3);

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A second Face object, if one is ever made, still equals INSTANCE.
        return obj instanceof Face;
    }

    @Override
    public int hashCode() {
        return -1077140287;
    }

    @Override
    public String toString() {
        return "Face";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
    }
}
