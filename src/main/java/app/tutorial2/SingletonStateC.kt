package app.tutorial2

import android.os.Parcel
import android.os.Parcelable
import app.scan.ScanMode

/**
 * Close step (teeth closed: CloseStep), one shared instance; StateCreatorB index 3 reads its marker int and returns it.
 */
object SingletonStateC : PositionedGuide(listOf(-30f, -15f, 0f, 15f, 30f), 0, ScanMode.Without) {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateC> = StateCreatorB(3) as Parcelable.Creator<SingletonStateC>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
