package app.request

/** An email address sent as one path segment; Retrofit writes it through toString. */
class EmailRequest(val email: String) {
    override fun toString(): String = email
}
