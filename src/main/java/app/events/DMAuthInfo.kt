/*
 * Bundles an authentication config with an email so that both can travel together inside an
 * Android Parcel.
 */
package app.events

import android.os.Parcel
import android.os.Parcelable
import app.auth.DMAuthConfig
import app.domain.user.Email

data class DMAuthInfo(
    val config: DMAuthConfig,
    val email: Email
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Config is written first and email second; createFromParcel reads them back in that same
     * order, and its non-null assertions throw if either value comes back null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(config, flags)
        parcel.writeParcelable(email, flags)
    }

    companion object CREATOR: Parcelable.Creator<DMAuthInfo> {
        override fun createFromParcel(parcel: Parcel) = DMAuthInfo(
            parcel.readParcelable<DMAuthConfig>(DMAuthConfig::class.java.classLoader)!!,
            parcel.readParcelable<Email>(Email::class.java.classLoader)!!
        )
        override fun newArray(size: Int) = arrayOfNulls<DMAuthInfo>(size)
    }
}
