/*
 * Wraps a name string as a FalseFlagOutcome whose text is that name. Equality, hash and parcel
 * form depend only on the name.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable
import app.dispatch2.ToStringHelper

class NamedCenterFrontSimple(val name: String): FalseFlagOutcome() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NamedCenterFrontSimple> = PositionCreatorFactory(1)
    }

    override fun describeContents(): Int = 0

    override fun getText(): String = name
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is NamedCenterFrontSimple) return false; if (name != other.name) return false; return true }
    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String = ToStringHelper.appendAndBuild(StringBuilder("CenterFront(name="), name, ")")
    /**
     * Writes only the name and ignores flags, so the CREATOR from PositionCreatorFactory must read
     * back a single string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(name) }
}
