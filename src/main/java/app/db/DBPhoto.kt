package app.db

/**
 * Holds photo data
 */
data class DBPhoto(
    val url: String,
    val date: String
)
