/*
 * A named BooleanValue built with false and parcelled as just its name; CREATOR reads that one
 * string back, and getText exposes it as the display text.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable

data class ClosedStatus(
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
		return "Closed(name=$name)"
	}

	companion object {
		@Suppress("DEPRECATION")
		@JvmField
		val CREATOR: Parcelable.Creator<ClosedStatus> = object : Parcelable.Creator<ClosedStatus> {
			override fun createFromParcel(parcel: Parcel): ClosedStatus {
				// requireNotNull throws IllegalArgumentException when the parcel yields a null
				// string.
				return ClosedStatus(
					requireNotNull(parcel.readString()),
				)
			}

			override fun newArray(size: Int): Array<ClosedStatus?> = arrayOfNulls(size)
		}
	}
}
