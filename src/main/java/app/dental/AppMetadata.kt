/*
 * Carries the app version as an Android Parcelable. writeToParcel writes that one string, and
 * CREATOR reads it back in the same order.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable

data class AppMetadata(
    val version: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
    }

    companion object CREATOR : Parcelable.Creator<AppMetadata> {
        override fun createFromParcel(parcel: Parcel): AppMetadata {
            // If the parcel holds a null string, the version becomes empty instead of the read
            // failing.
            return AppMetadata(parcel.readString()?:"")
        }

        override fun newArray(size: Int): Array<AppMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
