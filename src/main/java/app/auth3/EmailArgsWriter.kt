/*
 * Fills an argument Bundle for one of two screens, and the constructor used decides which.
 * PasswordAction plus email sets kind 0 and writes the EmailSentFragment keys. Email plus
 * LoginType2 sets kind 1 and writes the PasswordLogInFragment keys. EmailArgsReader and
 * PasswordArgsReader read these same keys back.
 */
package app.auth3

import android.os.Bundle
import app.events.LoginType2
import app.events.PasswordAction
import app.domain.user.Email

internal class EmailArgsWriter : (Bundle) -> Unit {

    private val email: String
    /**
     * Holds either a PasswordAction or a LoginType2, and the cast in invoke relies on kind
     * matching the constructor.
     */
    private val purpose: Enum<*>
    private val kind: Int

    constructor(email: String, purpose: LoginType2) {
        this.kind = 1
        this.email = email
        this.purpose = purpose
    }

    constructor(purpose: PasswordAction, email: String) {
        this.kind = 0
        this.email = email
        this.purpose = purpose
    }

    override fun invoke(input: Bundle) {
        when (kind) {
            0 -> input.let {
                it.putSerializable(
                    EmailSentFragment.KEY_PASSWORD_PURPOSE,
                    purpose as PasswordAction
                )
                it.putParcelable(
                    EmailSentFragment.KEY_EMAIL,
                    Email(value = email)
                )
            }

            else -> input.let {
                // The email is stored as a plain string here, matching PasswordArgsReader, which
                // reads it with getString.
                it.putString("PasswordLogInFragment_email", email)
                it.putSerializable("PasswordLogInFragment_passwordPurpose", purpose as LoginType2)
            }
        }
    }
}
