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
        // Scene first, then the flag as an int, 1 or 0; the creator must read them in this order.
        parcel.writeParcelable(this.scene, flags)
        parcel.writeInt(if (this.isDemoScan) 1 else 0)
    }

    override fun toString() = "Config(scene=$scene, isDemoScan=$isDemoScan)"

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ScanConfig> =
            android.support.v4.media.a_2(27) as Parcelable.Creator<ScanConfig>
    }
}
