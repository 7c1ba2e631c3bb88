package vision.detection

/** What the face detector reports for a frame (DetectorImageAnalyzer.results). */
typealias DetectionResult = FaceDetectionState

/** No face in the frame, or no frame analysed yet. */
object EmptyDetection : FaceDetectionState
