/*
 * Parcelable pair of a scene payload and a demo-scan flag. writeToParcel writes the scene and then
 * the flag, and CREATOR reads them back in that same order, so the two must change together.
 */
package app.scan3

import android.os.Parcel
import android.os.Parcelable
import app.tutorial2.PayloadWrapperBase

data class ScanConfig(val scene: PayloadWrapperBase, val isDemoScan: Boolean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeParcelable(this.scene, flags)
        // The Boolean goes into the parcel as an int, 1 or 0.
        parcel.writeInt(if (this.isDemoScan) 1 else 0)
    }

    override fun toString() = "Config(scene=$scene, isDemoScan=$isDemoScan)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanConfig> = object : Parcelable.Creator<ScanConfig> {
            // A null scene in the parcel makes the !! throw; any nonzero int reads back as true.
            override fun createFromParcel(parcel: Parcel) = ScanConfig(
                parcel.readParcelable(ScanConfig::class.java.classLoader)!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<ScanConfig>(size)
        }
    }
}
