/*
 * Reads PasswordInputFragment arguments, chosen by kind: 0 returns the email wrapped as an Email,
 * and any other kind returns the LoginType2 purpose. The keys match the ones written by the
 * email-first constructor of EmailArgsWriter. A missing key, or a null or mistyped value, throws
 * IllegalArgumentException with the MissingArgumentMessage text.
 */
package app.auth3

import app.tooth.support.MissingArgumentMessage
import app.domain.user.Email
import app.events.LoginType2

internal class PasswordArgsReader(
    private val fragment: PasswordInputFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val getString = BundleStringGetter.GET_STRING
            val message = MissingArgumentMessage(0, fragment, "PasswordLogInFragment_email")
            val arguments = fragment.requireArguments()
            if (!arguments.containsKey("PasswordLogInFragment_email")) {
                throw IllegalArgumentException(message.invoke().toString())
            }
            // The email was stored as a plain String, so it is read with getString and wrapped
            // here, and a null value is treated like a missing key.
            val email = getString(arguments, "PasswordLogInFragment_email")
                ?: throw IllegalArgumentException(message.invoke().toString())
            Email(value = email)
        }
        else -> {
            val message = MissingArgumentMessage(2, fragment, "PasswordLogInFragment_passwordPurpose")
            val arguments = fragment.requireArguments()
            if (!arguments.containsKey("PasswordLogInFragment_passwordPurpose")) {
                throw IllegalArgumentException(message.invoke().toString())
            }
            // getSerializable gives null or another type on bad input, and the safe cast turns
            // both cases into the same exception.
            val purpose = (arguments.getSerializable(
                "PasswordLogInFragment_passwordPurpose"
            ) as? LoginType2) ?: throw IllegalArgumentException(message.invoke().toString())
            purpose as LoginType2
        }
    }
}
