/*
 * Wraps a name string as a FalseValue2 whose text is that name. Equality, hash and parcel form all
 * depend on the name alone.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable
import sizes.ParcelCreatorFactory
import app.dispatch2.ToStringHelper

class NamedCenterRight(val name: String) : FalseValue2() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NamedCenterRight> = ParcelCreatorFactory(28)
    }

    override fun describeContents(): Int = 0

    override fun getText(): String = name

    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is NamedCenterRight) return false; if (name != other.name) return false; return true }
    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String = ToStringHelper.appendAndBuild(StringBuilder("CenterRight(name="), name, ")")
    /**
     * Writes only the name and ignores flags, so the CREATOR must rebuild the object from that
     * single string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(name) }
}
