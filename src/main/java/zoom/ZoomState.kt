package zoom

/**
 * Camera state that CameraController keeps: the lens's minimum focus distance once bound, and
 * whether a photo is being taken.
 */
class ZoomState {
    var minFocusDistance: Float? = null
    var capturing: Boolean = false
}
