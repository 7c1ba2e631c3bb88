package app.tutorial2

import android.os.Parcel
import android.os.Parcelable

/**
 * Stateless guide node kept as one shared instance; StateCreatorB index 10 reads its marker int
 * and returns it.
 */
object SingletonStateI : GuideNodeBase() {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateI> = StateCreatorB(10) as Parcelable.Creator<SingletonStateI>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The marker int that StateCreatorB skips.
        dest.writeInt(1)
    }
}
