/*
 * Stateless ParcelableBase singleton with two names for one object, INSTANCE and DEFAULT. It
 * equals any None, hashes to a constant and parcels as just the int 1.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;
import sizes.ParcelCreatorFactory;

public final class None extends ParcelableBase {
    /**
     * DEFAULT is assigned from this field right after it, so both names refer to the same object
     * and == holds between them.
     */
    public static final None INSTANCE = new None();
    /** The slot of a step that has no position of its own. */
    public static final None DEFAULT = INSTANCE;
    public static final Parcelable.Creator<None> CREATOR = new ParcelCreatorFactory(8);

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof None;
    }

    @Override
    public int hashCode() {
        return -1076888164;
    }

    @Override
    public String toString() {
        return "None";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
    }
}
