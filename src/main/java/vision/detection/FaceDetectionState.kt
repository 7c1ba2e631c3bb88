package vision.detection

/**
 * What face detection reports for a frame; DetectedFace is the state with a face found.
 */
interface FaceDetectionState
