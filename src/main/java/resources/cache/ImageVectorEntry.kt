package resources.cache

/**
 * Holds an image vector and its configuration flags.
 */
data class ImageVectorEntry(
    val imageVector: androidx.compose.ui.graphics.vector.ImageVector,
    val configFlags: Int
)
