/*
 * Pairs a URL with a name, with equality and copy from the data class.
 */
package photo

data class PhotoUrlAndName(
    val url: String,
    val name: String,
)
