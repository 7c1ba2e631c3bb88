package app.model

// Represents a Cookie authentification header
data class Cookie(
    val cookie: String
) : Labeled {
    /**
     * The title gives the header value and the subtitle gives its header name.
     */
    override fun getTitle(): String = cookie
    override fun getSubtitle(): String = "Cookie"
}
