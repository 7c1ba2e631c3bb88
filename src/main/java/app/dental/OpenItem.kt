/*
 * A NullableValue identified by a name, which is parcelled alone and returned by getText; unlike
 * its data-class siblings, it defines equals and hashCode by hand, and both use only the name.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
class OpenItem private constructor() : NullableValue() {
	/**
	 * The public constructor assigns this; the no-argument constructor is private, so outside code
	 * always gets an instance whose name is already set.
	 */
	lateinit var name: String
	override fun describeContents(): Int {
		return 0
	}

	constructor(name: String) : this() {
		this.name = name
	}

	override fun getText(): String {
		return name
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OpenItem) return false
		return name == other.name
	}

	override fun hashCode(): Int {
		return name.hashCode()
	}

	override fun toString(): String {
		return "Open(name=$name)"
	}

	companion object {
		@Suppress("DEPRECATION")
		@JvmField
		val CREATOR: Parcelable.Creator<OpenItem> = object : Parcelable.Creator<OpenItem> {
			override fun createFromParcel(parcel: Parcel): OpenItem {
				return OpenItem(
					requireNotNull(parcel.readString()),
				)
			}

			override fun newArray(size: Int): Array<OpenItem?> = arrayOfNulls(size)
		}
	}
}
