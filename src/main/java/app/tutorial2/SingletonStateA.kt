package app.tutorial2

import android.os.Parcel
import android.os.Parcelable
import app.scan.ScanMode

/**
 * Appliance step (mouth open, aligner in: ApplianceStep), one shared instance; StateCreatorB index 1 reads its marker int and returns it.
 */
object SingletonStateA : PositionedGuide(listOf(-30f, -15f, 0f, 15f, 30f), 1, ScanMode.With) {

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<SingletonStateA> = StateCreatorB(1) as Parcelable.Creator<SingletonStateA>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
