/*
 * Rebuilds scan position objects from a Parcel and allocates their typed arrays, choosing the
 * class by the integer type each creator was built with. createFromParcel and newArray switch on
 * the same type values, so a type added to one switch must be added to the other. Types 3 to 12
 * return shared singletons, 16 wraps a nested Parcelable, and 23 to 29 build a named position from
 * one string. Any other type throws IllegalArgumentException in both methods.
 */
package sizes;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.Appliance;
import app.dental.Appliance2;
import app.dental.Closed;
import app.dental.Closed2;
import app.dental.Face;
import app.dental.NamedCenterFront;
import app.dental.NamedCenterFrontAlt;
import app.dental.NamedCenterLeft;
import app.dental.NamedCenterLeftLeft;
import app.dental.NamedCenterRight;
import app.dental.NamedCenterRightRight;
import app.dental.NamedDownFront;
import app.dental.None;
import app.dental.Occlusal;
import app.dental.Occlusal2;
import app.dental.Open;
import app.dental.Open2;
import app.dental.ResolvedPosition;

/**
 * One Parcelable.Creator for the scan classes, told apart by the index each CREATOR passes.
 * The singletons write a marker int, which is read back before the INSTANCE is returned.
 */
public final class ParcelCreatorFactory<T> implements Parcelable.Creator<T> {
    /**
     * Set once at construction and read by both create and array, so one factory instance only
     * ever produces one class.
     */
    public final int type;

    public ParcelCreatorFactory(int type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel parcel) {
        // The unchecked cast relies on the caller's T matching the class that type selects;
        // because of erasure, a mismatch shows up as a ClassCastException where the caller uses
        // the value.
        return (T) create(parcel);
    }

    private Object create(Parcel parcel) {
        switch (this.type) {
            case 3:
                // The int is read and discarded so that the parcel's read position stays in step
                // with the marker the singleton wrote; skipping it would shift every later read
                // from this parcel.
                parcel.readInt();
                return Face.INSTANCE;
            case 4:
                parcel.readInt();
                return Appliance.INSTANCE;
            case 5:
                parcel.readInt();
                return Closed.INSTANCE;
            case 6:
                parcel.readInt();
                return Occlusal.INSTANCE;
            case 7:
                parcel.readInt();
                return Open.INSTANCE;
            case 8:
                parcel.readInt();
                return None.INSTANCE;
            case 9:
                parcel.readInt();
                return Appliance2.INSTANCE;
            case 10:
                parcel.readInt();
                return Closed2.INSTANCE;
            case 11:
                parcel.readInt();
                return Occlusal2.INSTANCE;
            case 12:
                parcel.readInt();
                return Open2.INSTANCE;
            case 16:
                // No marker int comes first here; the nested value is read with ResolvedPosition's
                // class loader and passed to the constructor.
                return new ResolvedPosition(parcel.readParcelable(ResolvedPosition.class.getClassLoader()));
            case 23:
                // Types 23 to 29 each read exactly one string, which is null if null was written,
                // and pass it to the constructor.
                return new NamedCenterFront(parcel.readString());
            case 24:
                return new NamedCenterLeftLeft(parcel.readString());
            case 25:
                return new NamedCenterRightRight(parcel.readString());
            case 26:
                return new NamedCenterFrontAlt(parcel.readString());
            case 27:
                return new NamedCenterLeft(parcel.readString());
            case 28:
                return new NamedCenterRight(parcel.readString());
            case 29:
                return new NamedDownFront(parcel.readString());
            default:
                // The message carries the type; for example, a factory built with 13 fails here
                // with "No creator for index 13".
                throw new IllegalArgumentException("No creator for index " + this.type);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        // This is the same unchecked cast as in createFromParcel. The array's runtime component
        // type is the selected class, so type 5 with size 3 gives a Closed[3] filled with nulls.
        return (T[]) array(size);
    }

    private Object[] array(int size) {
        switch (this.type) {
            case 3:
                return new Face[size];
            case 4:
                return new Appliance[size];
            case 5:
                return new Closed[size];
            case 6:
                return new Occlusal[size];
            case 7:
                return new Open[size];
            case 8:
                return new None[size];
            case 9:
                return new Appliance2[size];
            case 10:
                return new Closed2[size];
            case 11:
                return new Occlusal2[size];
            case 12:
                return new Open2[size];
            case 16:
                return new ResolvedPosition[size];
            case 23:
                return new NamedCenterFront[size];
            case 24:
                return new NamedCenterLeftLeft[size];
            case 25:
                return new NamedCenterRightRight[size];
            case 26:
                return new NamedCenterFrontAlt[size];
            case 27:
                return new NamedCenterLeft[size];
            case 28:
                return new NamedCenterRight[size];
            case 29:
                return new NamedDownFront[size];
            default:
                throw new IllegalArgumentException("No creator for index " + this.type);
        }
    }
}
