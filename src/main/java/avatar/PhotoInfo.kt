/*
 * Bundles one photo's capture parameters, original size and optional detected mouth.
 */
package avatar

import android.util.Size
import app.dental.Position
import capture.PhotoParams

data class PhotoInfo(
    val parameters: PhotoParams,
    val originalSize: Size,
    val detectedMouth: Position?
)
