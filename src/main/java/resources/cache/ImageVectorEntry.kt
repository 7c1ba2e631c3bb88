package resources.cache

/**
 * Holds an image vector and its configuration flags.
 */
data class ImageVectorEntry(
    val imageVector: l1.e_2,
    val configFlags: Int
)
