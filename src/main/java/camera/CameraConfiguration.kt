/*
 * Holds a flash mode plus an optional zoom value that may be null.
 */
package camera

data class CameraConfiguration(
    val flash : FlashMode,
    val zoom : Float?,
)
