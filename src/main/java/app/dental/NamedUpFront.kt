/*
 * Wraps a name string as a FalseFlagResult whose text is that name. Equality, hash and parcel form
 * depend only on the name.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable
import app.dispatch2.ToStringHelper

class NamedUpFront(val name: String) : FalseFlagResult() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NamedUpFront> = PositionCreatorFactory(0)
    }

    override fun describeContents(): Int = 0

    override fun getText(): String = name

    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is NamedUpFront) return false; if (name != other.name) return false; return true }
    override fun hashCode(): Int = name.hashCode();
    override fun toString(): String = ToStringHelper.appendAndBuild(StringBuilder("UpFront(name="), name, ")")
    /**
     * Writes only the name and ignores flags, so the CREATOR from PositionCreatorFactory must read
     * back one string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(name) }
}
