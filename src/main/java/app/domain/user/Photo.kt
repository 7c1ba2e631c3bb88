/*
 * Photo reference holding a URL string and a date kept as text.
 */
package app.domain.user

data class Photo(
    val url : String,
    val date : String,
)
