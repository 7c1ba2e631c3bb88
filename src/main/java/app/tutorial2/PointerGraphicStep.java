/*
 * Payload wrapper step that pairs a Scan graphic, which getPayload returns, with a parcelable
 * pointer. It parcels as the Scan's own write followed by writeParcelable of the pointer.
 * writeParcelable records the pointer's class so that it can be recreated. The creator must read
 * these two parts in the same order.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.ParcelableBase;
import app.dental.Scan;

public final class PointerGraphicStep extends PayloadWrapperBase {

    public final Scan graphic;

    public final ParcelableBase pointer;

    public PointerGraphicStep(Scan scan, ParcelableBase parcelableBase) {
        this.graphic = scan;
        this.pointer = parcelableBase;
    }

    @Override
    public Scan getPayload() {
        return this.graphic;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        this.graphic.writeToParcel(parcel, i);
        parcel.writeParcelable(this.pointer, i);
    }

    public static final Parcelable.Creator<PointerGraphicStep> CREATOR = new StateCreatorB(28);
}
