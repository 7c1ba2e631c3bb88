package app.events

import app.auth.DMAuthConfig
import app.domain.user.Email
import app.util3.BaseObject

/** Sign-in step: the web sign-in of [email] with the OpenID configuration [config]. */
data class DmAuth(val config: DMAuthConfig, val email: String) : BaseObject() {

    override fun toString(): String = "DmAuth(config=$config, email=${Email(email)})"
}
