/*
 * Produces values for EmailSentFragment, chosen by kind: 0 gives the email argument, 1 the
 * password purpose, 2 the isSmallScreen boolean and anything else the isLargeScreen boolean. A
 * missing argument, or one with the wrong value, throws IllegalArgumentException with the
 * MissingArgumentMessage text.
 */
package app.auth3

import app.tooth.support.MissingArgumentMessage
import app.domain.user.Email
import app.events.PasswordAction
import androidx.core.os.BundleCompat

internal class EmailArgsReader(
    private val fragment: EmailSentFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val message = MissingArgumentMessage(1, fragment, EmailSentFragment.KEY_EMAIL)
            val arguments = fragment.requireArguments()
            if (!arguments.containsKey(EmailSentFragment.KEY_EMAIL)) {
                throw IllegalArgumentException(message.invoke().toString())
            }
            // BundleCompat gives one typed parcelable read on every platform level; a null result
            // is reported the same way as a missing key.
            val email = BundleCompat.getParcelable(arguments, EmailSentFragment.KEY_EMAIL, Email::class.java)
                ?: throw IllegalArgumentException(message.invoke().toString())
            // A new Email is built from the parsed value and returned.
            Email(value = email.value)
        }
        1 -> {
            val message = MissingArgumentMessage(2, fragment, EmailSentFragment.KEY_PASSWORD_PURPOSE)
            val arguments = fragment.requireArguments()
            if (!arguments.containsKey(EmailSentFragment.KEY_PASSWORD_PURPOSE)) {
                throw IllegalArgumentException(message.invoke().toString())
            }
            // A stored value of another type fails the safe cast and throws the same exception as
            // a missing key.
            val purpose = (arguments.getSerializable(
                EmailSentFragment.KEY_PASSWORD_PURPOSE
            ) as? PasswordAction) ?: throw IllegalArgumentException(message.invoke().toString())
            purpose as PasswordAction
        }
        // Kinds 2 and 3 read screen size flags from resources instead of arguments.
        2 -> fragment.resources.getBoolean(R.bool.isSmallScreen)
        else -> fragment.resources.getBoolean(R.bool.isLargeScreen)
    }
}
