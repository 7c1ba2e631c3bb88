/*
 * Rebuilds named positions from a parcel: type, fixed at construction, picks NamedUpFront (0) or
 * NamedCenterFrontSimple (1), and both methods branch on it the same way, so created objects and
 * arrays agree. Each position is read back from one string, its name.
 */
package app.dental;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of the named positions that keep only their name, told apart by index:
 * 0 NamedUpFront, 1 NamedCenterFrontSimple.
 */
public final class PositionCreatorFactory<T> implements Parcelable.Creator<T> {
    public final int type;

    public PositionCreatorFactory(int type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                return (T) new NamedUpFront(parcel.readString());
            case 1:
                return (T) new NamedCenterFrontSimple(parcel.readString());
            default:
                // The constructor takes any int, so an unknown type, negatives included, fails
                // here on the first call rather than when the creator is built.
                throw new IllegalArgumentException("No creator for index " + this.type);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        switch (this.type) {
            case 0:
                return (T[]) new NamedUpFront[size];
            case 1:
                return (T[]) new NamedCenterFrontSimple[size];
            default:
                throw new IllegalArgumentException("No creator for index " + this.type);
        }
    }
}
