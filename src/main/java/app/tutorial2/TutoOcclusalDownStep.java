/*
 * Stateless step with a shared INSTANCE. equals treats every TutoOcclusalDownStep as equal and
 * hashCode is a constant, so any separately created copy still matches INSTANCE in sets and maps.
 * writeToParcel writes a lone 1 and carries no state. toString returns a fixed label rather than
 * the class name.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

public final class TutoOcclusalDownStep extends TutorialStepBase {
    public static final TutoOcclusalDownStep INSTANCE = new TutoOcclusalDownStep();

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "TutoOcclusalDown";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TutoOcclusalDownStep;
    }

    public int hashCode() {
        return 814660489;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(1);
    }

    public static final Parcelable.Creator<TutoOcclusalDownStep> CREATOR = new ParcelCreator(12);
}
