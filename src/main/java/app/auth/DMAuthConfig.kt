/*
 * Holds the settings of an authorization flow (authorization, token and optional logout endpoints,
 * grant type, policy and client IDs, scope, optional scheme) and carries them across Android
 * Parcels. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 * The two nullable fields are stored in different ways: a flag int before logoutEndpoint, and a
 * nullable SchemeWrapper parcelable for scheme.
 */
package app.auth

import android.os.Parcel
import android.os.Parcelable
import app.milestone.SchemeWrapper
import app.url.EndpointUrl

data class DMAuthConfig(
    val authorizationEndpoint: String,
    val tokenEndpoint: String,
    val authorizationGrantType: String,
    val logoutEndpoint: String?,
    val policyId: String,
    val appClientId: String,
    val scope: String,
    val scheme: String?,
) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    // Endpoints and the scheme are printed through their wrapper types.
    override fun toString(): String =
        "DMAuthConfig(authorizationEndpoint=${EndpointUrl(authorizationEndpoint)}, " +
            "tokenEndpoint=${EndpointUrl(tokenEndpoint)}, " +
            "authorizationGrantType=$authorizationGrantType, " +
            "logoutEndpoint=${logoutEndpoint?.let { EndpointUrl(it) }}, " +
            "policyId=$policyId, appClientId=$appClientId, scope=$scope, " +
            "scheme=${scheme?.let { SchemeWrapper(it) }})"

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(authorizationEndpoint)
        writeString(tokenEndpoint)
        writeString(authorizationGrantType)
        // A flag is written before logoutEndpoint: 0 means null and no string follows, and 1 means
        // the string follows. createFromParcel reads the same flag.
        if (logoutEndpoint == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(logoutEndpoint)
        }
        writeString(policyId)
        writeString(appClientId)
        writeString(scope)
        // A null scheme writes a null parcelable. Otherwise the string goes in a SchemeWrapper,
        // and reading takes it back out through value.
        writeParcelable(scheme?.let {
            SchemeWrapper(it)
        }, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DMAuthConfig> = object : Parcelable.Creator<DMAuthConfig> {
            // Fields are read in write order. The !! makes a missing required string throw
            // NullPointerException rather than build a partly filled config.
            override fun createFromParcel(p: Parcel) = DMAuthConfig(
                p.readString()!!, p.readString()!!, p.readString()!!,
                if (p.readInt() == 0) null else p.readString(),
                p.readString()!!, p.readString()!!, p.readString()!!,
                p.readParcelable<SchemeWrapper>(SchemeWrapper::class.java.classLoader)?.value,
            )

            override fun newArray(size: Int) = arrayOfNulls<DMAuthConfig>(size)
        }
    }
}
