/*
 * Holds a title and subtitle, with equality and copy from the data class.
 */
package photo

data class PhotoEvaluation(
    @JvmField val title: String,
    @JvmField val subtitle: String,
)
