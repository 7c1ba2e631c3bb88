package sizes;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.Appliance;
import app.dental.Appliance2;
import app.dental.Closed;
import app.dental.Closed2;
import app.dental.Face;
import app.dental.None;
import app.dental.Occlusal;
import app.dental.Occlusal2;
import app.dental.Open;
import app.dental.Open2;

/**
 * One Parcelable.Creator for the scan classes, told apart by the index each CREATOR passes.
 * The singletons write a marker int, which is read back before the INSTANCE is returned.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int type;

    public ParcelCreatorFactory(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 3:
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
            default:
                throw new IllegalArgumentException("No creator for index " + this.type);
        }
    }

    @Override
    public Object[] newArray(int size) {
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
            default:
                throw new IllegalArgumentException("No creator for index " + this.type);
        }
    }
}
