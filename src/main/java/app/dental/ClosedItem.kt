/*
 * A named NullableValue whose parcel form is only its name string; getText returns the name, and
 * CREATOR reads the same single string back, so the writer and reader must stay in step.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable

data class ClosedItem(
	val name: String,
) : NullableValue() {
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
		val CREATOR: Parcelable.Creator<ClosedItem> = object : Parcelable.Creator<ClosedItem> {
			override fun createFromParcel(parcel: Parcel): ClosedItem {
				// A null string read from the parcel throws IllegalArgumentException.
				return ClosedItem(
					requireNotNull(parcel.readString()),
				)
			}

			override fun newArray(size: Int): Array<ClosedItem?> = arrayOfNulls(size)
		}
	}
}
