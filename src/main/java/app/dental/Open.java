/*
 * Stateless Status2 singleton whose instances all compare equal under one constant hash; it prints
 * as Open, writes only the int 1 to a parcel, and takes CREATOR from ParcelCreatorFactory.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;
import sizes.ParcelCreatorFactory;

public final class Open extends Status2 {
    public static final Open INSTANCE = new Open();
    public static final Parcelable.Creator<Open> CREATOR = new ParcelCreatorFactory(7);

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type test makes every Open instance equal to INSTANCE.
        return obj instanceof Open;
    }

    @Override
    public int hashCode() {
        return 1079887928;
    }

    @Override
    public String toString() {
        return "Open";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
    }
}
