package app.tutorial2

import android.os.Parcel

/**
 * Timed (video) scan step kept as one shared instance: its parcel holds only the marker int that
 * StateCreatorB skips before it returns the instance.
 */
abstract class ScanStateBase : TimedStepBase() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
