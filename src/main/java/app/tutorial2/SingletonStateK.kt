package app.tutorial2

import android.os.Parcel
import android.os.Parcelable

/**
 * Aligner step kept as one shared instance; AbstractAligner builds a ScanReleaseStep for it, and
 * StateCreatorB index 15 returns it.
 */
object SingletonStateK : AbstractAligner() {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateK> = StateCreatorB(15) as Parcelable.Creator<SingletonStateK>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker int that StateCreatorB skips.
        dest.writeInt(1)
    }
}
