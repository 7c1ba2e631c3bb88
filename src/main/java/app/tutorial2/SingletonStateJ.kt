package app.tutorial2

import android.os.Parcel
import android.os.Parcelable

/**
 * Aligner step kept as one shared instance; AbstractAligner builds a ScanHoldStep for it, and
 * StateCreatorB index 14 returns it.
 */
object SingletonStateJ : AbstractAligner() {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateJ> = StateCreatorB(14) as Parcelable.Creator<SingletonStateJ>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker int that StateCreatorB skips.
        dest.writeInt(1)
    }
}
