/*
 * A named entry that passes true to BooleanValue and parcels itself as its single name string,
 * which getText also returns; the companion CREATOR rebuilds it from that one string.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable

data class ApplianceItem(
	val name: String,
) : BooleanValue(true) {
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
		return "Appliance(name=$name)"
	}

	companion object {
		@Suppress("DEPRECATION")
		@JvmField
		val CREATOR: Parcelable.Creator<ApplianceItem> = object : Parcelable.Creator<ApplianceItem> {
			override fun createFromParcel(parcel: Parcel): ApplianceItem {
				// A null string makes requireNotNull throw IllegalArgumentException.
				return ApplianceItem(
					requireNotNull(parcel.readString()),
				)
			}

			override fun newArray(size: Int): Array<ApplianceItem?> = arrayOfNulls(size)
		}
	}
}
