/*
 * Parcelable creator that rebuilds FreehandShape objects through their Parcel constructor and
 * allocates FreehandShape arrays.
 */
package annotation;

import android.os.Parcel;
import android.os.Parcelable;

public final class FreehandShapeCreator implements Parcelable.Creator {

    @Override
    public final FreehandShape createFromParcel(Parcel in) {
        return new FreehandShape(in);
    }

    @Override
    public final FreehandShape[] newArray(int size) {
        return new FreehandShape[size];
    }
}
