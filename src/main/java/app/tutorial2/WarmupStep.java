/*
 * Stateless step with a shared INSTANCE. equals accepts any WarmupStep and hashCode is constant,
 * so separately created copies match INSTANCE in collections. Parceling writes only a lone 1.
 * toString returns a fixed label.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

public final class WarmupStep extends TutorialStepBase {
    public static final WarmupStep INSTANCE = new WarmupStep();

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "Warmup";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof WarmupStep;
    }

    public int hashCode() {
        return 111214341;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(1);
    }

    public static final Parcelable.Creator<WarmupStep> CREATOR = new ParcelCreator(15);
}
