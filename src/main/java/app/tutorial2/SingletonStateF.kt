package app.tutorial2

import android.os.Parcel
import android.os.Parcelable
import app.scan.ScanMode

/**
 * Open step (mouth open: OpenStep), one shared instance; StateCreatorB index 6 reads its marker int and returns it.
 */
object SingletonStateF : PositionedGuide(listOf(-30f, -15f, 0f, 15f, 30f), 1, ScanMode.Without) {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateF> = StateCreatorB(6) as Parcelable.Creator<SingletonStateF>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
