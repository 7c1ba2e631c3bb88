/*
 * Stateless Treatment singleton: equality is a type test, the hash is a fixed constant consistent
 * with it, and the parcel holds only the int 1, with CREATOR from ParcelCreator.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;

public final class Braces extends Treatment {
    public static final Braces INSTANCE = new Braces();
    public static final Parcelable.Creator<Braces> CREATOR = new ParcelCreator(15);

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Braces;
    }

    @Override
    public int hashCode() {
        return 585525712;
    }

    @Override
    public String toString() {
        return "Braces";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // There are no fields to store, so this single int is the whole payload.
        dest.writeInt(1);
    }
}
