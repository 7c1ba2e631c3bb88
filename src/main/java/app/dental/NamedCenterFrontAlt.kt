/*
 * Wraps a name string as a FalseValue2 whose text is that name. Equality, hash and parcel form all
 * depend on the name alone.
 */
package app.dental

import android.os.Parcel
import android.os.Parcelable
import sizes.ParcelCreatorFactory
import app.dispatch2.ToStringHelper

class NamedCenterFrontAlt(val name: String) : FalseValue2() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NamedCenterFrontAlt> = ParcelCreatorFactory(26)
    }

    override fun describeContents(): Int = 0

    override fun getText(): String = name

    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is NamedCenterFrontAlt) return false; if (name != other.name) return false; return true }
    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String = ToStringHelper.appendAndBuild(StringBuilder("CenterFront(name="), name, ")")
    /**
     * The parcel holds just the name string. describeContents returns 0 because no file
     * descriptors are written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(name) }
}
