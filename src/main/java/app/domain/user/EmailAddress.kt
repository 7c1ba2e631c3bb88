package app.domain.user

/**
 * An e-mail address as a value; callers holding the raw string print it through toDisplayString.
 */
@JvmInline
value class EmailAddress(val value: String) {
    companion object {
        fun toDisplayString(value: String): String = EmailAddress(value).toString()
    }
}
