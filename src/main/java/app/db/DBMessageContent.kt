/*
 * Three optional strings: an original URL, its type, and text.
 */
package app.db

data class DBMessageContent(
    val originalUrl: String?,
    val originalType: String?,
    val text: String?
)
