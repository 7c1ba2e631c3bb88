/*
 * A BooleanValue built with false that carries a name; the name is both the whole parcel form and
 * the getText result, and CREATOR rebuilds the item from that single string.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable

data class OpenStatus(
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
		return "Open(name=$name)"
	}

	companion object {
		@Suppress("DEPRECATION")
		@JvmField
		val CREATOR: Parcelable.Creator<OpenStatus> = object : Parcelable.Creator<OpenStatus> {
			override fun createFromParcel(parcel: Parcel): OpenStatus {
				// requireNotNull rejects a null string with IllegalArgumentException.
				return OpenStatus(
					requireNotNull(parcel.readString()),
				)
			}

			override fun newArray(size: Int): Array<OpenStatus?> = arrayOfNulls(size)
		}
	}
}
