package testsupport;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes a Parcelable and reads it back through a creator, as the system does across processes. */
public final class Parcels {
    private Parcels() {}

    public static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
