/*
 * A BooleanValue built with false and identified by a name, which getText returns and which is the
 * only field written to the parcel; CREATOR reads exactly that string back.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable

data class OcclusalStatus(
	val name: String,
) : BooleanValue(false) {
	override fun describeContents(): Int {
		return 0
	}

	override fun getText(): String {
		return name
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
	}

	override fun toString(): String {
		return "Occlusal(name=$name)"
	}

	companion object {
		@Suppress("DEPRECATION")
		@JvmField
		val CREATOR: Parcelable.Creator<OcclusalStatus> = object : Parcelable.Creator<OcclusalStatus> {
			override fun createFromParcel(parcel: Parcel): OcclusalStatus {
				// A null string here raises IllegalArgumentException.
				return OcclusalStatus(
					requireNotNull(parcel.readString()),
				)
			}

			override fun newArray(size: Int): Array<OcclusalStatus?> = arrayOfNulls(size)
		}
	}
}
