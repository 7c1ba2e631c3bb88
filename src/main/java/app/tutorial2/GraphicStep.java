/*
 * Payload wrapper step that holds a Scan graphic, which getPayload returns, together with a
 * boolean. When parceled, the Scan writes itself first and the boolean follows as 1 or 0. The
 * creator must therefore consume the Scan's data before it reads the trailing int.
 */
package app.tutorial2;

import android.os.Parcel;
import android.os.Parcelable;

import app.dental.Scan;

public final class GraphicStep extends PayloadWrapperBase {

    public final boolean enabled;

    public final Scan graphic;

    public GraphicStep(Scan scan, boolean z) {
        this.graphic = scan;
        this.enabled = z;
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
        parcel.writeInt(this.enabled ? 1 : 0);
    }

    public static final Parcelable.Creator<GraphicStep> CREATOR = new StateCreatorB(27);
}
