/*
 * Supplies the lazily read values of WebAuthFragment, chosen by index. Index 0 reads the
 * parcelable auth config from the fragment's arguments, and 1 pairs the fragment's config and
 * email into a DMAuthInfo. Any other index reads the email string. A missing key or a null value
 * throws IllegalArgumentException carrying the text of the message object.
 */
package app.auth3

import android.os.Parcelable
import androidx.core.os.BundleCompat
import app.auth.DMAuthConfig
import app.events.DMAuthInfo
import kotlin.jvm.internal.Lambda
import app.tooth.support.MissingArgumentMessage
import app.domain.user.Email

class AuthArgumentProvider(val fragment: WebAuthFragment, val index: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val message = MissingArgumentMessage(1, fragment, "DMAUTH_CONFIG")
                val bundle = fragment.requireArguments()
                if (!bundle.containsKey("DMAUTH_CONFIG")) {
                    throw IllegalArgumentException(message().toString())
                }
                // The class-typed lookup returns null when the entry is absent or is not a
                // DMAuthConfig, and both cases throw the same exception as a missing key.
                val parcelable: Parcelable =
                    BundleCompat.getParcelable(bundle, "DMAUTH_CONFIG", DMAuthConfig::class.java)
                        ?: throw IllegalArgumentException(message().toString())
                parcelable as DMAuthConfig
            }
            1 -> {
                DMAuthInfo(fragment.config, fragment.email)
            }
            else -> {
                val message = MissingArgumentMessage(0, fragment, "EMAIL")
                val bundle = fragment.requireArguments()
                if (!bundle.containsKey("EMAIL")) {
                    throw IllegalArgumentException(message().toString())
                }
                val value = BundleStringGetter2.GET_STRING(bundle, "EMAIL")
                    ?: throw IllegalArgumentException(message().toString())
                Email(value)
            }
        }
    }
}
