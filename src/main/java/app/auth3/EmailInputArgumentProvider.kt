/*
 * Lazily supplies EmailFragment arguments: index 0 yields the required login purpose, and any
 * other index yields the optional prefilled email.
 */
package app.auth3

import app.events.LoginType
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import app.tooth.support.MissingArgumentMessage
import app.domain.user.Email

class EmailInputArgumentProvider(val fragment: EmailFragment, val index: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val message = MissingArgumentMessage(2, fragment, "EmailInputFragment_emailPurpose")
                val bundle = fragment.requireArguments()
                // A missing key and a value that is not a LoginType both fail with the same
                // message text.
                if (!bundle.containsKey("EmailInputFragment_emailPurpose")) {
                    throw IllegalArgumentException(message().toString())
                }
                val serializable: Serializable =
                    bundle.getSerializable("EmailInputFragment_emailPurpose") as? LoginType
                        ?: throw IllegalArgumentException(message().toString())
                serializable as LoginType
            }
            else -> {
                // Reads nullable arguments, so an absent bundle or key gives null instead of
                // throwing.
                fragment.arguments?.getString("EmailInputFragment_prefilled_email")?.let { Email(it) }
            }
        }
    }
}
