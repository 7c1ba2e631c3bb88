/*
 * Cache key made of a string plus a map of string extras, both of which take part in data-class
 * equality, and which can be written to an Android Parcel.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable
import me.EmptyExtras

data class Key @JvmOverloads constructor(val key: String, val extras: Map<String, String> = EmptyExtras) : Parcelable {
    companion object {
        @Deprecated("")
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<Key> =
            android.support.v4.media.a_2(14) as Parcelable.Creator<Key>
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // The pair count is written before the pairs so that a reader knows how many key and value
        // strings follow, and must read them in this same order.
        parcel.writeInt(extras.size)
        extras.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }
}
