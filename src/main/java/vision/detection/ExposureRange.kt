package vision.detection

/** The exposure limits a viewfinder configuration allows (camera.ViewfinderConfig). */
interface ExposureRange {
    val minExposure: Float
    val maxExposure: Float
}

/** The detection settings a photoset's metadata is built with (avatar.PhotoScanner.deviceProfile). */
typealias DetectionSettings = ExposureRange
