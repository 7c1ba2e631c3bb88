package app.milestone

import android.os.Parcel
import android.os.Parcelable

/**
 * Wrapper around the sign-in redirect scheme, written to a Parcel as that String.
 */
data class SchemeWrapper(val value: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(value)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SchemeWrapper> {
            override fun createFromParcel(source: Parcel) = SchemeWrapper(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<SchemeWrapper>(size)
        }
    }
}
